/*
 * Mirrors ToolStateCalls for menu events only. The static block registers the three UiStateMenu
 * handlers on the main-thread table, each scheduling this class's own failingCall. The init call
 * posts a MenuRefreshTask when any of those events is already recorded. The other tables stay
 * empty, and all tables are static and shared.
 */
package editor.toolstate;

import java.util.Map;
import java.util.TreeMap;

import events.EventCaller;
import events.EventSet;

import ly.img.android.pesdk.utils.ThreadUtils;

public class MenuStateCalls implements EventCaller {

    /**
     * Distinct from ToolStateCalls.failingCall; MenuRefreshTask reaches it through package access.
     */
    static final EventSet.DelayedCall failingCall = (toolState, object) -> rejectCall(toolState, object);
    private static final TreeMap synchronyCalls = new TreeMap();
    private static final TreeMap mainThreadCalls = new TreeMap();
    private static final TreeMap workerThreadCalls = new TreeMap();
    private static EventCaller.Call initCall = (toolState, object, bl) -> refreshToolState(toolState, object, bl);

    static {
        // Unlike ToolStateCalls, there is no LoadState entry here, so source-info events reach no
        // handler of this accessor.
        mainThreadCalls.put("UiStateMenu.ENTER_TOOL", (EventCaller.Call) (toolState, object, bl) -> {
            MenuStateCalls.enterTool(toolState, object, bl);
        });
        mainThreadCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", (EventCaller.Call) (toolState, object, bl) -> {
            MenuStateCalls.leaveAndRevertTool(toolState, object, bl);
        });
        mainThreadCalls.put("UiStateMenu.LEAVE_TOOL", (EventCaller.Call) (toolState, object, bl) -> {
            MenuStateCalls.leaveTool(toolState, object, bl);
        });
    }

    private static void rejectCall(EventSet toolState, Object object) {
        throw null;
    }

    /**
     * All three handlers schedule the same call, with the value 30 and a null argument.
     */
    private static void enterTool(EventSet toolState, Object object, boolean forUndo) {
        toolState.runDelayed(30, null, MenuStateCalls.failingCall);
    }

    private static void leaveAndRevertTool(EventSet toolState, Object object, boolean forUndo) {
        toolState.runDelayed(30, null, MenuStateCalls.failingCall);
    }

    private static void leaveTool(EventSet toolState, Object object, boolean forUndo) {
        toolState.runDelayed(30, null, MenuStateCalls.failingCall);
    }

    // Replays on the main thread the calls whose events have already happened.
    private static void refreshToolState(EventSet toolState, Object object, boolean forUndo) {
        // Only one task is posted, however many of the three events are present.
        if (toolState.hasEvent("UiStateMenu.ENTER_TOOL") || toolState.hasEvent("UiStateMenu.LEAVE_TOOL") || toolState.hasEvent("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ThreadUtils.runOnMainThread(new MenuRefreshTask(toolState, null));
        }
    }

    @Override
    public Map getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    public Map getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    public Map getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    @Override
    public EventCaller.Call getInitCall() {
        return initCall;
    }
}
