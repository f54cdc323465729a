// Stand-in for XMVP (io.xujiaji.xmvp): the marker interfaces the app's contracts extend.
package io.xujiaji.xmvp.contracts;

public interface XContract {
    interface View {
    }

    interface Presenter {
    }

    interface Model {
    }
}
