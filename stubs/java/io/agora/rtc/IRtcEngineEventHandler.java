// Stand-in (not a replacement) for the voice engine's event handler: the real engine is native
// phone code that cannot load on this JVM. No events are sent.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
}
