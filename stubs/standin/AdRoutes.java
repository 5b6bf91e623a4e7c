// Stand-in server routes for the outside hosts of the ad side: the app's online config, the ad
// system's ad list and its show/click reports, the third-party ad host, and the ads' images and
// pages. The config and the ad list are encrypted the way the app decrypts them, with the app's own
// EncryptionAES classes.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AdRoutes {
    /** The ads served: {AdId, AdType (10 splash, 11 banner, 12 feed, 13 book cover: web ads), brief}. */
    private static final Object[][] ADS = {{5, 10, "开屏推荐：好书天天读"}, {7, 12, "信息流推荐：热门小说"}, {9, 13, "书架推荐：封面好书"},
            {11, 11, "横幅推荐：好书连载中"}};

    static StandInServer.Reply reply(StandInServer server, String self, String path, Map<String, String> query)
            throws Exception {
        if (path.startsWith("/config/")) {
            if (server.configUndecodable) {
                return new StandInServer.Reply(200, "text/plain", "not-a-cipher-text".getBytes(StandardCharsets.UTF_8));
            }
            return text(dornebex.example.mylibrary.util.EncryptionAES.Encrypt(Json.write(config(server.adsOn, server.adChannel))));
        }
        if (server.adsUndecodable && (path.equals("/zsjh/getAndroidAdSystemAppAd") || path.equals("/api.php"))) {
            return text("<html>502 Bad Gateway</html>");
        }
        if (path.equals("/zsjh/getAndroidAdSystemAppAd")) {
            List<Object> result = new ArrayList<>();
            for (Object[] ad : ADS) {
                result.add(Json.obj("AdId", ad[0], "AdType", ad[1], "Weight", 100, "AppBrief", ad[2],
                        "AdImgPath", self + "/ad/" + ad[0] + ".png", "AdAppLogo", self + "/ad/" + ad[0] + ".png",
                        "DownloadUrl", self + "/ad/page/" + ad[0], "AdAppName", "ad" + ad[0], "Width", 60, "Height", 80));
            }
            return text(zsjh.advertising.system.utils.EncryptionAES.Encrypt(Json.write(Json.obj("message", "success",
                    "result", result))));
        }
        if (path.equals("/zsjh/PushAndroidAdDownloadAndView")) {
            String type = zsjh.advertising.system.utils.EncryptionAES.Decrypt(query.get("type"));
            server.reports.add((type.equals("1") ? "click:" : "show:")
                    + zsjh.advertising.system.utils.EncryptionAES.Decrypt(query.get("adid")));
            return StandInServer.Reply.json(Json.obj("message", "success"));
        }
        if (path.equals("/api.php")) {
            return StandInServer.Reply.json(Json.obj("imgurl", self + "/ad/7.png", "is_link", 1,
                    "gotourl", self + "/ad/page/7", "wenzi", ADS[1][2], "count_url", self + "/luomi/show",
                    "click_url", self + "/luomi/click", "sdown_url", self + "/luomi/start?t={dev_time}",
                    "edown_url", self + "/luomi/end?t={dev_time}", "finish_url", self + "/luomi/installed?p={packageName}"));
        }
        if (path.startsWith("/luomi/")) {
            return StandInServer.Reply.json(Json.obj("ok", true));
        }
        if (path.startsWith("/ad/page/")) {
            return new StandInServer.Reply(200, "text/html; charset=utf-8",
                    "<html><body>广告页</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("/ad/")) {
            return new StandInServer.Reply(200, "image/png", AudioData.cover(path));
        }
        return null;
    }

    private static StandInServer.Reply text(String body) {
        return new StandInServer.Reply(200, "text/plain", body.getBytes(StandardCharsets.UTF_8));
    }

    /** The online config: the ad channel, every ad switch on or off, and the XiaoMiMarket channel listed for 1.2 only with ads on. */
    private static Map<String, Object> config(boolean adsOn, int adChannel) {
        int on = adsOn ? 1 : 0;
        Map<String, Object> ads = Json.obj("adType", adChannel, "splashAd", on, "kbookstore", on, "kbookList", on,
                "kbookdetail", on, "kbookshelf", on, "kbookbanner", on, "readbottom", on, "readpage", on,
                "krankbooklist", on);
        List<Object> channels = new ArrayList<>();
        channels.add(Json.obj("channel", "XiaoMiMarket", "version", adsOn ? "1.1|1.2" : "1.1"));
        return Json.obj("data", Json.obj("书架顶部通知栏", "", "导量设置", "0", "广告设置", Json.write(ads),
                "弹窗开", "", "开启弹窗渠道", "", "广点通参数", Json.write(Json.obj("appId", "", "nativeId", "")),
                "ShareBtn", 0, "开启任阅审核", "0", "任阅审核渠道", "", "广告渠道", Json.write(channels), "开始阅读", 0));
    }
}
