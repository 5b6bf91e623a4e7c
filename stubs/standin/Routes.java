// Stand-in server routes: answers each path the app calls, computed from the request.
package standin;

import java.util.Map;

class Routes {

    static StandInServer.Reply reply(String self, String path, Map<String, String> query) {
        return null;
    }
}
