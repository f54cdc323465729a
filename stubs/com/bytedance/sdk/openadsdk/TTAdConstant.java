// Stand-in for the ByteDance ad SDK's constants: only the reward-video scene the app names.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
