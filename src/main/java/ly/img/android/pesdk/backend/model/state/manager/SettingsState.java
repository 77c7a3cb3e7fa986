/*
 * Base for state objects that live in a holder, either a SettingsList or a StateHandler, which is
 * held only weakly. attach or attachToHandler records the holder and config type, rejects a
 * mismatched type, and then runs onAttachSettings and onAttach in that order. Lookups of other
 * states go through the holder, with the path chosen by the holder's type, and notifyStateChanged
 * reports changes to a StateHandler before the local listeners. writeToParcel and the Parcel
 * constructor carry the class data and config type used when a SettingsList is parceled.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import listener.StateChangeListener;
import codec.ParcelStateCodec;
import statekey.StateKey;
import resolver.StateKeyResolver;
import config.ConfigType;
import config.SettingKey;

import android.os.Parcel;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * This class provides an API that all classes that want manage a state via the state manager should be used.
 * Override {@link #onAttach()} to react when this state is attached to a holder.
 */
public abstract class SettingsState {
  /**
   * Weak, so a state never keeps its holder alive; once the holder is collected, isDetached turns
   * true and holder lookups see null.
   */
  private WeakReference<SettingsHolderInterface> holderRef = new WeakReference<>(null);
  /**
   * Separate from holderRef: it stays true after the holder is collected, and moveToHandler clears
   * it while still setting a holder.
   */
  private boolean attached = false;
  protected boolean initialized = false;
  private StateChangeCallbacks changeListeners = new StateChangeCallbacks();
  /**
   * UNKNOWN until attach or the Parcel constructor sets it; getConfigType then falls back to the
   * holder's type.
   */
  private ConfigType configType = ConfigType.UNKNOWN;

  private static final class StateChangeCallbacks extends WeakCallSet<StateChangeListener> {

    /**
     * This will be called if an state has been modified.
     *
     * @param key The key of the modified state.
     */
    public void dispatchStateChange(String key) {
      // Calls every listener in the set, in its iteration order, with the same key.
      Iterator<StateChangeListener> iterator = iterator();
      while (iterator.hasNext()) {
        iterator.next().onStateChangeEvent(key);
      }
    }
  }

  /**
   * Override for create a new instance.
   */
  public SettingsState() {
  }

  /**
   * The given class is not used.
   */
  public SettingsState(Class<?> stateClass) {
  }

  /**
   * This is called, if this instance enters a {@link StateHandler} or a {@link SettingsList}.
   */
  protected void onAttach() {

  }

  /**
   * Use if you have changed the settings and want to notify the state holder.
   * After notifying a {@link StateChangeListener} will be called.
   *
   * @param key Set which settings property has been changed. (normally set it to this.getClass().getName())
   */
  protected void notifyChanged(String key) {
    notifyStateChanged(key, false);
  }

  protected void notifyStateChanged(String key, boolean rename) {
    // isFrozen returns false here, but subclasses may override it to silence notifications.
    // Listeners fire only when the holder is a StateHandler; a state inside a SettingsList
    // notifies nobody.
    if (!isFrozen()) {
      StateHandler holder = getStateHandler();
      if (holder != null) {
        holder.i(key, rename);
        // The handler is told first, then this state's own listeners.
        changeListeners.dispatchStateChange(key);
      }
    }
  }

  protected SettingsHolderInterface getHolder() {
    return holderRef.get();
  }

  /**
   * If this {@link SettingsState} is a child of a {@link StateHandler} it will return it.
   */
  public StateHandler getStateHandler() {
    SettingsHolderInterface h = getHolder();
    return (h instanceof StateHandler) ? ((StateHandler) h) : null;
  }

  /**
   * Gets a new or old {@link SettingsState}.
   */
  public SettingsState getState(StateKey key) {
    return getStateByClass(StateKeyResolver.toStateClass(key));
  }

  /**
   * Gets a new or old {@link SettingsState}.
   */
  public SettingsState getStateByClass(Class<? extends SettingsState> stateClass) {
    SettingsHolderInterface holder = holderRef.get();
    // Throws only for a state never attached and without a holder; once attached, a collected
    // holder no longer triggers this exception.
    if (holder == null && !attached) {
      throw new UnattachedStateException();
    }

    // Order matters: a StateHandler handles every class; otherwise Settings subclasses go through
    // Z0, other states through SettingsList.getOrCreateState, and in any remaining case a fresh
    // reflective instance is returned that no holder keeps, so each call gives a new object.
    if (holder instanceof StateHandler) {
      return ((StateHandler) holder).n(stateClass);
    } else if (holder != null && Settings.class.isAssignableFrom(stateClass)) {
      return holder.Z0((Class<? extends Settings>) stateClass);
    } else if (holder instanceof SettingsList) {
      return ((SettingsList) holder).getOrCreateState(stateClass);
    } else {
      try {
        return stateClass.newInstance();
      } catch (IllegalAccessException e) {
        throw new RuntimeException(e);
      } catch (InstantiationException e) {
        throw new RuntimeException(e);
      }
    }
  }

  public SettingsState getStateByName(String name) {
    SettingsHolderInterface holder = holderRef.get();

    // Unlike getStateByClass, a SettingsList holder gets no lookup here: any attached state
    // without a StateHandler receives a new instance of the named class on every call, and a
    // ClassNotFoundException is rethrown wrapped.
    if (holder instanceof StateHandler) {
      return ((StateHandler) holder).o(name);
    } else if (attached) {
      try {
        return (SettingsState) Class.forName(name).newInstance();
      } catch (IllegalAccessException e) {
        throw new RuntimeException(e);
      } catch (InstantiationException e) {
        throw new RuntimeException(e);
      } catch (ClassNotFoundException e) {
        throw new RuntimeException(e);
      }
    }

    throw new UnattachedStateException();
  }

  /**
   * Check for a state in the {@link StateHandler}.
   * Returns false if this is not attached to a {@link StateHandler}.
   *
   * @return true if this state exists
   */
  protected boolean hasState(Class<? extends SettingsState> stateClass) {
    SettingsHolderInterface holder = holderRef.get();
    if (holder == null && !attached) {
      throw new UnattachedStateException();
    }

    // Any holder other than a StateHandler answers false, even a SettingsList that stores the
    // class.
    if (holder instanceof StateHandler) {
      return ((StateHandler) holder).r(stateClass);
    }
    return false;
  }

  /**
   * Check for a state in the {@link StateHandler}.
   * Returns false if this is not attached to a {@link StateHandler}.
   *
   * @return true if this state exists
   */
  protected boolean hasStateByName(String key) {
    SettingsHolderInterface holder = holderRef.get();
    if (holder == null && !attached) {
      throw new UnattachedStateException();
    }

    if (holder instanceof StateHandler) {
      return ((StateHandler) holder).s(key);
    }
    return false;
  }

  /**
   * Return true if this is attached to {@link StateHandler}
   */
  protected boolean isAttachedToHandler() {
    return getHolder() instanceof StateHandler;
  }

  public boolean isFrozen() {
    return false;

  }

  public boolean isDetached() {
    return holderRef.get() == null;
  }

  /**
   * This method attaches this to an {@link SettingsList} or in some special cases a {@link StateHandler}.<br>
   * It throws if the holder's config type differs from an already set one.
   */
  protected void attach(SettingsHolderInterface holderInterface) {
    ConfigType previousType = configType;
    // The field is overwritten before the check. Example: a state restored from a Parcel with one
    // known type, attached to a holder of another type, throws here; a state still UNKNOWN accepts
    // any type.
    ConfigType parentType = configType = holderInterface.x0();
    if (previousType != ConfigType.UNKNOWN && parentType != previousType) {
      throw new IllegalArgumentException("Mixed Settings, " +
          "found " + previousType + " Settings in " + configType + " config");
    }
    // initialized is set only on this path; attachToHandler leaves it as it was.
    initialized = true;
    holderRef = new WeakReference<>(holderInterface);
    attached = true;
    // Hooks run after the holder is set, so onAttach can already look up sibling states.
    onAttachSettings();
    onAttach();
  }

  /**
   * Attach to a StateHandler.
   */
  protected void attachToHandler(StateHandler stateHandler) {
    ConfigType previousType = configType;
    ConfigType parentType = configType = stateHandler.x0();
    if (previousType != ConfigType.UNKNOWN && parentType != previousType) {
      throw new IllegalArgumentException("Mixed Settings, " +
          "found " + previousType + " Settings in " + configType + " config");
    }
    holderRef = new WeakReference<SettingsHolderInterface>(stateHandler);
    attached = true;
    onAttachSettings();
    onAttach();
    // The handler is told about the state last, after both attach hooks have run.
    stateHandler.v(this);
  }

  /**
   * Called on attach, before {@link #onAttach()}.
   */
  protected void onAttachSettings() {
  }

  /**
   * Moves this {@link SettingsState} to the given {@link StateHandler}.
   * A previous, different {@link StateHandler} gets {@link StateHandler#E(SettingsState)} called.
   */
  protected void moveToHandler(StateHandler handler) {
    SettingsHolderInterface currentHolder = holderRef.get();
    // Only a different StateHandler is told via E; no config check or attach hooks run on this
    // path.
    if (currentHolder instanceof StateHandler && currentHolder != handler) {
      ((StateHandler) currentHolder).E(this);
    }
    // attached becomes false, so if the new handler is later collected, lookups throw
    // UnattachedStateException again.
    attached = false;
    holderRef = new WeakReference<>(handler);
  }

  /**
   * If you remove A listener from a frozen object it throws A RuntimeException
   */
  public synchronized void removeStateChangeListener(StateChangeListener listener) {
    // Removal throws on a frozen state, while addStateChangeListener only logs a warning and drops
    // the listener.
    if (isFrozen()) {
      throw new RuntimeException(this.getClass().getName() + " is frozen and can not have an " +
          "callback");
    }
    changeListeners.remove(listener);
  }

  /**
   * Add a listener to this settings.
   */
  public synchronized void addStateChangeListener(StateChangeListener listener) {
    if (isFrozen()) {
      Log.w("Settings", this.getClass()
          .getName() + " Object is frozen and can not have an callback");
    } else {
      changeListeners.C(listener);
    }
  }

  public void writeToParcel(Parcel dest, int flags) {
    // Written in the order the Parcel constructor reads: class data through ParcelStateCodec, then
    // the config type.
    ParcelStateCodec.write(this.getClass(), dest);
    dest.writeSerializable(configType);
  }

  public static class UnattachedStateException extends BaseUnattachedStateException {
  }

  public abstract static class BaseUnattachedStateException extends RuntimeException {
    /**
     * Package-private, so subclasses of this base can only be declared in this package.
     */
    BaseUnattachedStateException() {
      super("This stateClass model must be attached to a StateHandler before you can call this " +
          "action");
    }
  }

  protected final boolean isKeySupported(SettingKey key) {
    return getConfigType().supports(key);
  }

  protected SettingsState(Parcel in) {
    // A null Parcel reads nothing and leaves the config type UNKNOWN.
    if (in != null) {
      ParcelStateCodec.read(this.getClass(), in);
      configType = (ConfigType) in.readSerializable();
    }
  }

  public final ConfigType getConfigType() {
    // While UNKNOWN the holder's type is used, so isKeySupported follows the holder until this
    // state gets its own type.
    if (configType == ConfigType.UNKNOWN) {
      return getHolder().x0();
    } else {
      return configType;
    }
  }
}
