package camera;

import app.core.MultiRoleWrapper;

/**
 * 接收有效负载的接口。
 */

public interface FrameReceiver{

    /**
     * 当有效负载可用于处理时调用。
     */
    void receive(MultiRoleWrapper payload);

    /**
     * 当不再有有效的有效负载要传送时调用。
     */
    void release();
}
