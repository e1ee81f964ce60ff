// Stand-in (not a replacement) for the voice engine: the real one is native phone code that cannot
// load on this JVM. It carries no audio; it keeps the channel state so a run can see it joined and
// left.
package io.agora.rtc;

import android.content.Context;

public class RtcEngine {

    private String token;
    private String channelName;
    private boolean inChannel;

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        return new RtcEngine();
    }

    /** Releases the engine; this stand-in holds nothing to release. */
    public static void destroy() {
    }

    /** Returns 0 (success). */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        // Always 0 here; Agora returns a negative code when joining fails.
        this.token = token;
        this.channelName = channelName;
        inChannel = true;
        return 0;
    }

    /** Returns 0 (success). */
    public int leaveChannel() {
        inChannel = false;
        return 0;
    }

    public String getToken() {
        return token;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isInChannel() {
        return inChannel;
    }
}
