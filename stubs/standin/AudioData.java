// Stand-in server data: the audiobooks it serves, made from its own lists of titles, and the
// covers and audio files it makes for them.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import java.util.Map;

import javax.imageio.ImageIO;

class AudioData {
    /** Category groups, in the order the classify tab shows them. */
    static final String[] GROUPS = {"review", "voice", "colligate"};
    static final int[] CATEGORY_IDS = {11, 12, 13, 21, 22, 23, 31, 32, 33};
    static final String[] CATEGORY_NAMES = {"玄幻", "悬疑", "都市", "历史", "言情", "武侠", "相声评书", "儿童", "外语"};
    private static final String[][] TITLES = {
            {"斗破苍穹", "斗罗大陆", "大主宰", "元尊", "武动乾坤", "完美世界", "遮天", "圣墟"},
            {"盗墓笔记", "鬼吹灯", "藏海花", "沙海", "法医秦明", "心理罪", "十宗罪", "鬼故事合集"},
            {"择天记", "全职高手", "欢乐颂", "我们是兄弟", "人民的名义", "平凡的世界", "围城", "活着"},
            {"三国演义", "白鹿原", "明朝那些事儿", "史记", "资治通鉴", "百家讲坛", "易经", "水浒传"},
            {"红楼梦", "倾城之恋", "何以笙箫默", "微微一笑很倾城", "花千骨", "琅琊榜", "甄嬛传", "边城"},
            {"天龙八部", "射雕英雄传", "神雕侠侣", "笑傲江湖", "鹿鼎记", "倚天屠龙记", "雪中悍刀行", "剑来"},
            {"郭德纲相声集", "岳云鹏相声", "单田芳评书", "袁阔成评书", "刘兰芳评书", "相声小品", "隋唐演义", "童林传"},
            {"儿歌大全", "安徒生童话", "格林童话", "十万个为什么", "睡前故事", "西游记少儿版", "伊索寓言", "宝宝英语"},
            {"新概念英语", "英语听力", "日语入门", "韩语入门", "英语口语", "催眠英语", "读者", "罗辑思维"},
    };
    private static final String[] READERS = {"周建龙", "王明军", "艾宝良", "刘忠虎", "紫襟", "有声的紫襟", "头陀渊", "牛大宝"};

    static final List<Book> BOOKS = new ArrayList<>();

    static {
        int n = 0;
        for (int c = 0; c < TITLES.length; c++) {
            for (String title : TITLES[c]) {
                n++;
                BOOKS.add(new Book(String.valueOf(1000 + n), title, READERS[n % READERS.length], c,
                        20 + (n * 13) % 41, n % 3 != 0, 100 - (n * 37) % 60, (n * 11) % 30));
            }
        }
    }

    static class Book {
        final String id;
        final String title;
        final String reader;
        final int category;
        final int chapters;
        final boolean finished;
        final int hot;
        final int daysSinceUpdate;

        Book(String id, String title, String reader, int category, int chapters, boolean finished, int hot,
             int daysSinceUpdate) {
            this.id = id;
            this.title = title;
            this.reader = reader;
            this.category = category;
            this.chapters = chapters;
            this.finished = finished;
            this.hot = hot;
            this.daysSinceUpdate = daysSinceUpdate;
        }

        String type() {
            return CATEGORY_NAMES[category];
        }

        String intro() {
            return "《" + title + "》，" + type() + "类有声书，由" + reader + "演播，共" + chapters + "集，"
                    + (finished ? "已完结" : "连载中") + "。";
        }

        Map<String, Object> summary(String self) {
            return Json.obj("id", id, "title", title, "cover", self + "/cover/" + id + ".png", "author", reader,
                    "type", type(), "intro", intro(), "chapters", chapters, "status", finished ? "完结" : "连载");
        }

        List<Object> chapterList(String self) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < chapters; i++) {
                list.add(Json.obj("index", i, "title", title + " 第" + (i + 1) + "集",
                        "url", self + "/audio/file/" + id + "/" + i + ".wav"));
            }
            return list;
        }
    }

    static Book find(String id) {
        for (Book book : BOOKS) {
            if (book.id.equals(id)) {
                return book;
            }
        }
        return null;
    }

    /** A cover: a solid colour picked from the book id. */
    static byte[] cover(String id) throws IOException {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((id.hashCode() % 360) / 360f, 0.5f, 0.8f);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 80; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One second of an 8 kHz, 8-bit mono tone whose pitch follows the chapter index. */
    static byte[] audio(int index) {
        int rate = 8000;
        byte[] wav = new byte[44 + rate];
        String[] tags = {"RIFF", "WAVE", "fmt ", "data"};
        System.arraycopy(tags[0].getBytes(), 0, wav, 0, 4);
        le(wav, 4, 36 + rate, 4);
        System.arraycopy(tags[1].getBytes(), 0, wav, 8, 4);
        System.arraycopy(tags[2].getBytes(), 0, wav, 12, 4);
        le(wav, 16, 16, 4);
        le(wav, 20, 1, 2);
        le(wav, 22, 1, 2);
        le(wav, 24, rate, 4);
        le(wav, 28, rate, 4);
        le(wav, 32, 1, 2);
        le(wav, 34, 8, 2);
        System.arraycopy(tags[3].getBytes(), 0, wav, 36, 4);
        le(wav, 40, rate, 4);
        double pitch = 220 + 20 * index;
        for (int i = 0; i < rate; i++) {
            wav[44 + i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * pitch * i / rate));
        }
        return wav;
    }

    private static void le(byte[] buffer, int offset, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            buffer[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
