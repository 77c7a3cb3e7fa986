/*
 * Routes state events to a FrameOptionToolPanel passed in as the emitter. Static maps keyed by
 * event name hold the main-thread handlers, while the synchronous and worker maps stay empty. Each
 * handler casts the emitter and calls one panel refresh method. The init call instead checks which
 * of these events the EventSet already holds and posts a matching task to the main thread for each
 * group. The maps are filled once in the static block and are shared by all instances.
 */
package ly.img.android.pesdk.ui.panels;

import events.EventCaller;
import events.EventSet;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;

public class FrameOptionCallbacks implements EventCaller {

   /**
    * These two maps are never filled, so the getters return empty maps.
    */
   private final static TreeMap synchronyCalls = new TreeMap();
   private final static TreeMap mainThreadCalls = new TreeMap();
   private final static TreeMap workerThreadCalls = new TreeMap();

   /**
    * Delayed call shared with ToolStackWorkerTask. It passes the current UiStateMenu to the
    * panel's updateMenuState.
    */
   static final EventSet.DelayedCall initAction = (EventSet state, Object emitter) -> {
      onInitPanel(state, emitter);
   };
   /**
    * Returned by getInitCall, and forwards to dispatchWorkerChanges.
    */
   private static EventCaller.Call initCall = (EventSet state, Object emitter, boolean dispatchFromChild) -> {
      dispatchWorkerChanges(state, emitter, dispatchFromChild);
   };

   private static void onInitPanel(EventSet state, Object emitter) {
      FrameOptionToolPanel self = ((FrameOptionToolPanel) emitter);
      self.updateMenuState(((UiStateMenu) state.getState(UiStateMenu.class)));
   }

   static {

      // The keys must match the event names dispatchWorkerChanges checks exactly.
      mainThreadCalls.put("FrameSettings.FRAME_CONFIG", (EventCaller.Call) (EventSet state, Object emitter, boolean dispatchFromChild) -> {
         onFrameConfigChanged(state, emitter, dispatchFromChild);
      });

      mainThreadCalls.put("HistoryState.HISTORY_CREATED", (EventCaller.Call) (EventSet state, Object emitter, boolean dispatchFromChild) -> {
         onHistoryCreated(state, emitter, dispatchFromChild);
      });

      // Undo and redo also call reloadFrame, while HISTORY_CREATED only updates the history.
      mainThreadCalls.put("HistoryState.REDO", (EventCaller.Call) (EventSet state, Object emitter, boolean dispatchFromChild) -> {
         onRedo(state, emitter, dispatchFromChild);
      });

      mainThreadCalls.put("HistoryState.UNDO", (EventCaller.Call) (EventSet state, Object emitter, boolean dispatchFromChild) -> {
         onUndo(state, emitter, dispatchFromChild);
      });

      // Both layer events end in the same updateLayer call.
      mainThreadCalls.put("LayerListSettings.LAYER_LIST", (EventCaller.Call) (EventSet state, Object emitter, boolean dispatchFromChild) -> {
         onLayerListChanged(state, emitter, dispatchFromChild);
      });

      mainThreadCalls.put("LayerListSettings.SELECTED_LAYER", (EventCaller.Call) (EventSet state, Object emitter, boolean dispatchFromChild) -> {
         onSelectedLayerChanged(state, emitter, dispatchFromChild);
      });

      mainThreadCalls.put("UiStateMenu.TOOL_STACK_CHANGED", (EventCaller.Call) (EventSet state, Object emitter, boolean dispatchFromChild) -> {
         onToolStackChanged(state, emitter, dispatchFromChild);
      });

   }

   private static void onFrameConfigChanged(EventSet state, Object emitter, boolean dispatchFromChild) {

      FrameOptionToolPanel self = (FrameOptionToolPanel) emitter;

      self.refresh();
   }

   private static void onHistoryCreated(EventSet state, Object emitter, boolean dispatchFromChild) {

      FrameOptionToolPanel self = (FrameOptionToolPanel) emitter;

      self.updateHistory(((HistoryState) state.getState(HistoryState.class)));
   }

   private static void onRedo(EventSet state, Object emitter, boolean dispatchFromChild) {

      FrameOptionToolPanel self = (FrameOptionToolPanel) emitter;

      self.updateHistory(((HistoryState) state.getState(HistoryState.class)));
      self.reloadFrame();
   }

   private static void onUndo(EventSet state, Object emitter, boolean dispatchFromChild) {

      FrameOptionToolPanel self = (FrameOptionToolPanel) emitter;

      self.updateHistory(((HistoryState) state.getState(HistoryState.class)));
      self.reloadFrame();
   }

   private static void onLayerListChanged(EventSet state, Object emitter, boolean dispatchFromChild) {

      FrameOptionToolPanel self = (FrameOptionToolPanel) emitter;

      self.updateLayer();
   }

   private static void onSelectedLayerChanged(EventSet state, Object emitter, boolean dispatchFromChild) {

      FrameOptionToolPanel self = (FrameOptionToolPanel) emitter;

      self.updateLayer();
   }

   private static void onToolStackChanged(EventSet state, Object emitter, boolean dispatchFromChild) {

      FrameOptionToolPanel self = (FrameOptionToolPanel) emitter;

      // Events dispatched from a child are ignored.
      if (dispatchFromChild) {
         return;
      }

      // The menu-state update is scheduled through runDelayed with 30 rather than run immediately.
      state.runDelayed(30, self, initAction);
   }

   @Override
   public EventCaller.Call getInitCall() {
      return initCall;
   }

   @Override
   public Map getMainThreadCalls() {
      return mainThreadCalls;
   }

   @Override
   public Map getSynchronyCalls() {
      return synchronyCalls;
   }

   @Override
   public Map getWorkerThreadCalls() {
      return workerThreadCalls;
   }

   /**
    * Each group of events posts at most one task. For example, a set holding both UNDO and REDO
    * posts one ToolStackChangedTask, which calls updateHistory once. That task does not call
    * reloadFrame, unlike onUndo.
    */
   private static void dispatchWorkerChanges(EventSet state, Object emitter, boolean dispatchFromChild) {
      FrameOptionToolPanel self = (FrameOptionToolPanel) emitter;

      if (state.hasEvent("HistoryState.UNDO") || state.hasEvent("HistoryState.REDO") || state.hasEvent("HistoryState.HISTORY_CREATED")) {
         ThreadUtils.runOnMainThread(new ToolStackChangedTask(self,state));
      }

      if (state.hasEvent("LayerListSettings.LAYER_LIST") || state.hasEvent("LayerListSettings.SELECTED_LAYER")) {
         ThreadUtils.runOnMainThread(new LayerListChangedTask(self));
      }

      if (state.hasEvent("FrameSettings.FRAME_CONFIG")) {
         ThreadUtils.runOnMainThread(new FrameConfigChangedTask(self));
      }

      // Unlike onToolStackChanged, this path has no dispatchFromChild check.
      if (state.hasEvent("UiStateMenu.TOOL_STACK_CHANGED")) {
         ThreadUtils.runOnMainThread(new ToolStackWorkerTask(state,self));
      }

   }
}
