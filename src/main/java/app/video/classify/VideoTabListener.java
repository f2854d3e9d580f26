/*
 * Reports a tab switch as its class id, order type, class name and VIP type.
 */
package app.video.classify;

public interface VideoTabListener {
    void onTabChange(int classId, int orderType, String className, String vipType);
}
