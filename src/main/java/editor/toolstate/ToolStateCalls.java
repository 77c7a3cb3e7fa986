/*
 * Supplies an EventCaller whose tables map event-name strings to handlers. The static block
 * registers four main-thread handlers, and the synchrony and worker-thread tables stay empty. The
 * UiStateMenu handlers schedule failingCall on the event set. The init call, refreshToolState,
 * posts a LoadSourceInfoTask or a ToolReenterTask to the main thread for events the set already
 * holds. All tables are static, so every instance shares them.
 */
package editor.toolstate;

import java.util.Map;
import java.util.TreeMap;

import events.EventCaller;
import events.EventSet;

import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class ToolStateCalls implements EventCaller {

    /**
     * Package-visible so that ToolReenterTask can schedule the same delayed call.
     */
    static final EventSet.DelayedCall failingCall = (toolState, object) -> rejectCall(toolState, object);
    /**
     * TreeMap keeps the event-name keys sorted. The getters hand out these same map objects, so
     * any change made through one affects every instance.
     */
    private static final TreeMap synchronyCalls = new TreeMap();
    private static final TreeMap mainThreadCalls = new TreeMap();
    private static final TreeMap workerThreadCalls = new TreeMap();
    private static EventCaller.Call initCall = (toolState, object, bl) -> refreshToolState(toolState, object, bl);

    static {
        // Keys are the same strings that refreshToolState tests with hasEvent, so renaming an
        // event means changing both places.
        mainThreadCalls.put("LoadState.SOURCE_INFO", (EventCaller.Call) (toolState, object, bl) -> {
            ToolStateCalls.loadSourceInfo(toolState, object, bl);
        });
        mainThreadCalls.put("UiStateMenu.ENTER_TOOL", (EventCaller.Call) (toolState, object, bl) -> {
            ToolStateCalls.enterTool(toolState, object, bl);
        });
        mainThreadCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", (EventCaller.Call) (toolState, object, bl) -> {
            ToolStateCalls.leaveAndRevertTool(toolState, object, bl);
        });
        mainThreadCalls.put("UiStateMenu.LEAVE_TOOL", (EventCaller.Call) (toolState, object, bl) -> {
            ToolStateCalls.leaveTool(toolState, object, bl);
        });
    }

    private static void rejectCall(EventSet toolState, Object object) {
        throw null;
    }

    private static void loadSourceInfo(EventSet toolState, Object object, boolean forUndo) {
        LoadState loadState = (LoadState) toolState.getState(LoadState.class);
        throw null;
    }

    /**
     * Entering, leaving and reverting a tool all schedule the same delayed call, with the value 30
     * and a null argument.
     */
    private static void enterTool(EventSet toolState, Object object, boolean forUndo) {
        toolState.runDelayed(30, null, ToolStateCalls.failingCall);
    }

    private static void leaveAndRevertTool(EventSet toolState, Object object, boolean forUndo) {
        toolState.runDelayed(30, null, ToolStateCalls.failingCall);
    }

    private static void leaveTool(EventSet toolState, Object object, boolean forUndo) {
        toolState.runDelayed(30, null, ToolStateCalls.failingCall);
    }

    // Replays on the main thread the calls whose events have already happened.
    private static void refreshToolState(EventSet toolState, Object object, boolean forUndo) {
        // Each event is checked on its own, so a set holding both source info and a menu event
        // posts two tasks.
        if (toolState.hasEvent("LoadState.SOURCE_INFO")) {
            ThreadUtils.runOnMainThread(new LoadSourceInfoTask(null, toolState));
        }
        if (toolState.hasEvent("UiStateMenu.ENTER_TOOL") || toolState.hasEvent("UiStateMenu.LEAVE_TOOL") || toolState.hasEvent("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ThreadUtils.runOnMainThread(new ToolReenterTask(toolState, null));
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
