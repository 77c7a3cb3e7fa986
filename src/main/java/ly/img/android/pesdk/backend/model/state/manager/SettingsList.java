/*
 * Holds one state object per state class for an editor session and carries them across process
 * boundaries as a Parcelable. States are created lazily by getOrCreateState through their
 * no-argument constructors, attached back to this list, and kept in stateInstances, which
 * SettingsState lookups and the holder-interface methods read. Parceling writes a small header
 * into the Parcel and marshals the states themselves into a temp file, which the Parcel
 * constructor reads back before re-attaching every state. A reference count and the shared static
 * lock govern release, which runs cleanup once and deletes that file.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import config.ConfigType;
import config.SettingKey;

import statekey.StateKey;
import resolver.StateKeyResolver;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.utils.U_2;
import ly.img.android.pesdk.utils.b0_2;

/**
 * This Can holds all {@link Settings} of an editor.
 *
 */
public class SettingsList implements Parcelable, SettingsHolderInterface, Closeable {
  /**
   * Static and fair, so parceling, restoring and release serialize across every SettingsList
   * instance, not just this one.
   */
  protected static final Lock lock = new ReentrantLock(true);

  protected final HashSet<String> keys = new HashSet<>();

  /**
   * If this is true the creator stack trace of a new SettingsList will be saved and logged
   * when an unreleased SettingsList is finalized.
   */
  public static boolean debugCreatorStackTrace = false;
  private boolean retainSettings = false;
  /**
   * Starts at 1, so a single release on a new list is enough to reach zero and run cleanup.
   */
  private final AtomicInteger referenceCount = new AtomicInteger(1);
  private boolean released = false;

  /**
   * Set only when restoring from a Parcel; release deletes this temp file.
   */
  private File dumpFile = null;
  /**
   * A ConcurrentHashMap for new lists, the caller's map for the map constructor, and a plain
   * HashMap after restoring from a Parcel.
   */
  protected Map<Class<? extends SettingsState>, SettingsState> stateInstances;
  private final ConfigType configType;
  public String creatorTrace =
      "Set SettingsList.DEBUG_SETTINGS_LIST_CREATOR = true, to get a creator StackTrace.";

  /**
   * Creates a new, empty SettingsList.
   *
   * @param configType that describes the type of settings list
   */
  protected SettingsList(ConfigType configType) {
    if (debugCreatorStackTrace) {
      creatorTrace = U_2.k();
    }

    this.configType = configType;
    stateInstances = new ConcurrentHashMap<>();
    ImglyEventDispatcher.g(this);
  }

  /**
   * Creates a new SettingsList that uses the given map as its state storage.
   *
   * @param configType the configuration type that defines which config keys are supported
   * @param maps       a prefilled hashMap
   */
  protected SettingsList(ConfigType configType, Map<Class<? extends SettingsState>, SettingsState> maps) {
    if (debugCreatorStackTrace) {
      creatorTrace = U_2.k();
    }

    this.configType = configType;
    // The map is used as given, not copied, and unlike the other constructor this one does not
    // call ImglyEventDispatcher.g.
    this.stateInstances = maps;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean E0(SettingKey key) {
    return configType.supports(key);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <T extends Settings> T Z0(Class<T> stateClass) {
    return stateClass.cast(getOrCreateState(stateClass));
  }

  /**
   * Gets or create a settings state normally you should never call this
   * - the recommendations is to use one of tho functions instead:<br>
   * - {@link SettingsState#getState(StateKey)}<br>
   * - {@link SettingsState#getStateByClass(Class)}<br>
   * - {@link SettingsState#getStateByName(String)}<br>
   */
  public synchronized SettingsState getOrCreateState(Class<? extends SettingsState> stateClass) {
    // The instance is built from the class resolved for the config type, but stored under the requested class's key.
    Class<? extends SettingsState> resolvedClass = StateHandler.z(configType, stateClass);
    // Lookup and storage both use the class B returns, so two requested classes that map to the
    // same key share one instance.
    Class<? extends SettingsState> stateKey = StateHandler.B(stateClass);
    SettingsState result = stateInstances.get(stateKey);
    if (result == null) {
      try {
        Constructor<? extends SettingsState> constructor;
        try {
          // Only a public no-argument constructor is accepted; its absence throws a
          // RuntimeException that the outer catch wraps again, so it arrives as the cause of the
          // general error.
          constructor = resolvedClass.getConstructor();
        } catch (Exception e) {
          throw new RuntimeException("StateClass: \"" + resolvedClass + "\" has no default constructor");
        }

        result = constructor.newInstance();
        // Stored before attach and H run, so a nested lookup of the same class during those calls
        // (allowed because synchronized is reentrant) gets this instance instead of building a
        // second one.
        stateInstances.put(stateKey, result);
        result.attach(this);
        if (result instanceof Settings) {
          ((Settings) result).H();
        }

      } catch (Exception e) {
        throw new RuntimeException("Error while instance settings class", e);
      }
    }

    return result;
  }


  /**
   * Change this if you want the model to retain all previous settings.
   */
  public void setRetainSettings(boolean retainSettings) {
    this.retainSettings = retainSettings;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public synchronized SettingsState c1(StateKey stateKey) {
    SettingsState settings = getOrCreateState(StateKeyResolver.toStateClass(stateKey));

    return settings;
  }

  /**
   * Just like {@link #release()}.
   */
  @Override
  public void close() {
    release();
  }


  @Override
  protected void finalize() throws Throwable {
    // Reached only if the list is collected without cleanup; logs creatorTrace and runs release,
    // which decrements the count once more.
    if (!released) {
      Log.e("IMGLY", "Unreleased SettingsList detected. You need to call SettingsList" +
          ".release() to release the junk files.\n" + creatorTrace);
      release();
    }
    super.finalize();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void i1(Class<? extends Settings> stateClass) {
    // Looks up by the class exactly as passed, without the key mapping getOrCreateState applies;
    // an absent state is skipped and nothing is created.
    Settings settings = (Settings) stateInstances.get(stateClass);
    if (settings != null) {
      settings.E();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean n1() {
    return retainSettings;
  }

  /**
   * Decrements the reference count. When it reaches zero, the tracked keys are released and the
   * temporary dump file is deleted.
   */
  @Override
  public void release() {
    // Once released is true the decrement is skipped entirely. Example: a new list has count 1,
    // the first release drops it to 0 and cleans up, and a second release returns immediately.
    if (!released && (referenceCount.decrementAndGet() <= 0)) {
      released = true;
      lock.lock();

      try {
        b0_2.q(keys);
        keys.clear();
      } finally {
        lock.unlock();
      }

      try {
        // Lists built without a Parcel have no dump file, and a failure deleting it is only
        // printed, so release does not throw from here.
        if (dumpFile != null) {
          dumpFile.delete();
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Map<Class<? extends SettingsState>, SettingsState> t0() {
    // Returns the live map itself, so callers see and change the stored states directly.
    return stateInstances;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    lock.lock();
    // States go into this separate Parcel and then to a file, so dest only carries config type,
    // file path, retain flag and keys.
    Parcel currentStateParcel = Parcel.obtain();
    HashSet<String> writtenKeys = new HashSet<>();
    // writtenKeys is shared with b0_2.p only when retaining; otherwise it stays empty and an empty
    // key list is written. The finally block always passes null to p afterwards.
    if (retainSettings) {
      b0_2.p(writtenKeys);
    }

    try {
      dest.writeSerializable(configType);

      currentStateParcel.writeInt(stateInstances.size());

      for (Map.Entry<Class<? extends SettingsState>, SettingsState> entry : stateInstances.entrySet()) {
        // Plain SettingsState entries and null keys are not written; each written entry is the
        // class followed by the Parcelable state, the order the Parcel constructor reads back.
        if (entry.getValue() instanceof Settings && entry.getKey() != null) {
          currentStateParcel.writeSerializable(entry.getKey());
          currentStateParcel.writeParcelable((Settings) entry.getValue(), flags);
        }
      }

      byte[] dump = currentStateParcel.marshall();

      File targetFile = null;
      try {
        // A new temp file is created on every write; deleteOnExit covers process exit, and release
        // on the restored list deletes it earlier.
        targetFile = File.createTempFile("settingsFile", "dump");
        targetFile.deleteOnExit();
        OutputStream os = new BufferedOutputStream(new FileOutputStream(targetFile));
        try {
          os.write(dump);
        } finally {
          os.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
        targetFile = null;
      }
      // This field order must match the reads in the Parcel constructor: config type (above),
      // file, retain flag as 1 or 0, key count, then the keys.
      dest.writeSerializable(targetFile);
      dest.writeInt(retainSettings ? 1 : 0);
      dest.writeInt(writtenKeys.size());
      for (String s : writtenKeys) {
        dest.writeString(s);
      }
    } finally {
      b0_2.p(null);
      lock.unlock();
      currentStateParcel.recycle();
    }
  }

  public static final Creator<SettingsList> CREATOR = new Creator<SettingsList>() {
    @Override
    public SettingsList createFromParcel(Parcel in) {
      return new SettingsList(in);
    }

    @Override
    public SettingsList[] newArray(int size) {
      return new SettingsList[size];
    }
  };

  /**
   * Restores a SettingsList from a Parcel.
   *
   * @param savedSettings The Parcelable <code>SettingsList</code>
   */
  protected SettingsList(Parcel savedSettings) {
    if (debugCreatorStackTrace) {
      creatorTrace = U_2.k();
    }

    configType = (ConfigType) savedSettings.readSerializable();

    Parcel currentStateParcel = Parcel.obtain();

    lock.lock();

    try {
      dumpFile = (File) savedSettings.readSerializable();
      retainSettings = savedSettings.readInt() == 1;
      int l = savedSettings.readInt();
      for (int i = 0; i < l; i++) {
        keys.add(savedSettings.readString());
      }

      FileInputStream in = null;
      try {
        if (dumpFile == null) {
          throw new FileNotFoundException("No settings dump file");
        }
        in = new FileInputStream(dumpFile);
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        // The whole file is read into memory in 16 * 1024 = 16384 byte chunks, since unmarshall
        // needs the complete byte array.
        int bufferSize = 16 * 1024;
        byte[] readBuffer = new byte[bufferSize];

        int read;

        while ((read = in.read(readBuffer, 0, bufferSize)) != -1) {
          byteBuffer.write(readBuffer, 0, read);
        }
        byteBuffer.flush();
        byte[] b = byteBuffer.toByteArray();

        currentStateParcel.unmarshall(b, 0, b.length);
        currentStateParcel.setDataPosition(0);

        int mapCount = currentStateParcel.readInt();

        Map<Class<? extends SettingsState>, SettingsState> restoredInstances =
            new HashMap<>(mapCount);

        for (int i = 0; i < mapCount; i++) {
          Class key = (Class) currentStateParcel.readSerializable();
          if (key != null) {
            // Each state is read with its own class's loader so that class's Parcelable creator
            // can be found.
            restoredInstances
                .put(key, (Settings) currentStateParcel.readParcelable(key.getClassLoader()));
          }
        }

        this.stateInstances = new HashMap<>(restoredInstances);

        // All states are attached before any H call, so when H runs on one state every restored
        // sibling already has this list as holder and its config type checked.
        for (SettingsState state : restoredInstances.values()) {
          state.attach(this);
        }

        for (SettingsState state : restoredInstances.values()) {
          if (state instanceof Settings) {
            ((Settings) state).H();
          }
        }
      } catch (IOException e) {
        e.printStackTrace();

        // On an IO failure the list starts with no states; later lookups create fresh ones through
        // getOrCreateState.
        this.stateInstances = new HashMap<>();
        currentStateParcel.recycle();
      } finally {
        try {
          if (in != null) {
            in.close();
          }
        } catch (IOException ignored) {
        }
      }
    } finally {
      lock.unlock();
    }
  }

  /**
   * SettingsState.attach reads this to set its own config type and to reject states parceled under
   * a different one.
   */
  @Override
  public ConfigType x0() {
    return configType;
  }
}
