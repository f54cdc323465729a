// Stand-in for the Umeng push SDK's tracker: only the callback type the app hands to PushAgent.setAlias.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
