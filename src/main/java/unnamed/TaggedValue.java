/*
 * Wraps one untyped value and reads it according to a kind byte, so one class serves as a result
 * holder, locale list, entry list and byte output, and also as an adapter whose interface methods
 * cast value to whatever type that method needs. The equals, hashCode and toString methods switch
 * on kind. Most other methods ignore kind and assume value already has the type they cast to, so
 * calling one on the wrong instance fails with a ClassCastException. Helper objects built here are
 * published after a store-store fence. attach replaces value with a teardown task, and mergeState
 * updates the cell held in value through compare-and-set.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.pelvavo.R;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReadWriteLock;

public final class TaggedValue implements ValueObserver, ResultCallback, ApproachAnimator, FiniteVectorSpec {
   /**
    * Shared FailedResult instance; nullIfSentinel maps it, and any other FailedResult, to null.
    */
   public static final FailedResult SENTINEL = new FailedResult();
   // Selects what this instance holds: 1 a result value, 15 a locale list, 16 an entry list, 17 PRF output bytes
   public final byte kind;
   /**
    * This field is not final and is not checked against kind; attach overwrites it with its
    * teardown task on every call.
    */
   public Object value;

   public TaggedValue(byte kind) {
      this.kind = kind;
   }

   /**
    * Builds a kind-1 holder. The fence orders the write to value before the reference escapes, so
    * another thread that receives the node never sees value unset.
    */
   public static final TaggedValue wrap(Object value) {
      TaggedValue node = new TaggedValue((byte)1);
      node.value = value;
      VarHandle.storeStoreFence();
      return node;
   }

   public static final Object nullIfSentinel(Object result) {
      return result instanceof FailedResult ? null : result;
   }

   /**
    * Used by toString for kind 17; for example, bytes {1, 2} give "PrfOutput(bytes=[1, 2])".
    */
   public static String bytesToString(byte[] bytes) {
      return StringJoins.concat("PrfOutput(bytes=", Arrays.toString(bytes), ")");
   }

   /**
    * Always returns false. The cast and getClass call only check that value is a VectorSpec,
    * throwing if it is not or is null.
    */
   @Override
   public final boolean isEmpty() {
      ((VectorSpec)this.value).getClass();
      return false;
   }

   @Override
   public final Object animateTo(ScrollHandle scope, Float offset, Float velocity, StepCallback onStep, ContinuationState continuation) {
      float offsetValue = (float)offset;
      float velocityValue = (float)velocity;
      AnimState state = ArrayUtil2.stateOf(0.0F, velocityValue, 28);
      // The target is the offset's magnitude in the velocity's direction: offset -30 with velocity
      // 5 gives 30, and with velocity -5 gives -30. The animation starts at 0 with the given
      // velocity, and the decay spec comes from value.
      Object result = ResultChecks.animateDecay(scope, Math.signum(velocityValue) * Math.abs(offsetValue), offsetValue, state, (DecaySpec)this.value, onStep, continuation);
      // Returns either the suspension marker, when the animation suspends, or the finished
      // AnimResult.
      return result != CoroutineSignals.COROUTINE_SUSPENDED ? (AnimResult)result : result;
   }

   @Override
   public final long calculateDuration(AnimVector initial, AnimVector target, AnimVector initialVelocity) {
      return ((VectorSpec)this.value).calculateDuration(initial, target, initialVelocity);
   }

   @Override
   public final void onPermissionsResult(Object result) {
      Map permissions = (Map)result;
      FragmentHostImpl host = (FragmentHostImpl)this.value;
      String[] names = (String[])permissions.keySet().toArray(new String[0]);
      // keySet and values of the same map iterate in matching order, so index i of grantResults
      // lines up with key i.
      ArrayList grants = new ArrayList(permissions.values());
      int[] grantResults = new int[grants.size()];

      for (int index = 0; index < grants.size(); ++index) {
         Object granted = grants.get(index);
         // A granted (true) entry becomes 0 and a denied (false) one becomes -1; for example,
         // values true, false give [0, -1].
         grantResults[index] = (Boolean)granted ? 0 : -1;
      }

      // Removes the first queued launch record, so each result uses up one record and results are
      // matched to requests in queue order.
      StringIntParcelable launched = (StringIntParcelable)host.launchedFragments.pollFirst();
      if (launched == null) {
         Log.w("FragmentManager", "No permissions were requested for " + this);
      } else {
         String who = launched.name;
         // This only logs when the fragment named in the record is no longer active; nothing else
         // is delivered here.
         if (host.store.findActive(who) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
         }
      }
   }

   @Override
   public final boolean equals(Object other) {
      // Each kind compares value in its own way; kinds without a case fall back to Object.equals,
      // which is identity.
      byte currentKind = this.kind;
      switch (currentKind) {
         case 1:
            Object current = this.value;
            // Both objects must have kind 1, and the values are compared with null allowed on
            // either side.
            if (!(other instanceof TaggedValue) || !KindEquality.equal(((TaggedValue) other).kind, (byte) 1)) {
               return false;
            }
            return Checks.equalsNullable(current, ((TaggedValue) other).value);
         case 15:
            LocaleList locales = (LocaleList)this.value;
            if (!(other instanceof TaggedValue) || !KindEquality.equal(((TaggedValue) other).kind, (byte) 15)) {
               return false;
            }
            TaggedValue otherValue = (TaggedValue)other;
            if (otherValue != null) {
               KindAsserts.matches(otherValue.kind, (byte) 15);
            }
            return locales.equals((LocaleList)otherValue.value);
         case 16:
            // Checks identity first, before the element-wise list comparison.
            if (this == other) {
               return true;
            }

            if (!(other instanceof TaggedValue) || !KindEquality.equal(((TaggedValue) other).kind, (byte) 16)) {
               return false;
            }

            return ((ArrayList) this.value).equals((ArrayList)((TaggedValue) other).value);
         case 17:
            byte[] bytes = (byte[])this.value;
            // Requires kind 17 on the other object and matching byte arrays as judged by
            // Checks.equalsNullable.
            if (!(other instanceof TaggedValue) || !KindEquality.equal(((TaggedValue) other).kind, (byte) 17) || !Checks.equalsNullable(bytes, (byte[])((TaggedValue) other).value)) {
               return false;
            }
            return true;
         default:
            return super.equals(other);
      }
   }

   public final StoreState getState() {
      // Reads the cell's current state without changing it; mergeState is what writes it.
      return (StoreState)((StateCell)this.value).getValue();
   }

   public final BooleanState ensureEmojiReady() {
      EmojiLoader loader = EmojiLoader.get();
      BooleanState state;
      // Load state 1 takes the synchronous path: the answer is known now, so a fixed state is
      // returned and no callback is registered.
      if (loader.getLoadState() == 1) {
         EditorInfo info = new EditorInfo();
         if (loader.getLoadState() == 1) {
            Bundle extras = info.extras;
            if (extras == null) {
               extras = new Bundle();
               info.extras = extras;
            }

            EmojiInternals internals = loader.internals;
            // When internals are unavailable nothing is written, so the key check below fails and
            // FALSE_STATE is returned.
            if (!internals.unavailable) {
               MetadataTable table = internals.repo.table;
               // Reads field 4 of the metadata table. An offset of 0 means the field is absent,
               // and 0 is written as the version instead.
               int fieldOffset = table.offset(4);
               extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                     fieldOffset != 0 ? table.buffer.getInt(fieldOffset + table.position) : 0);
               info.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
         }

         Bundle written = info.extras;
         // Readiness is judged by whether the metadata version key reached the extras, not by the
         // load state alone.
         if (!(written != null && written.containsKey("android.support.text.emoji.emojiCompat_metadataVersion"))) {
            return Checks.FALSE_STATE;
         }
         state = new FixedBoolean(true);
      } else {
         // Otherwise the caller gets a mutable state that starts at false and that the registered
         // callback can update later.
         state = StateFactory.mutableOf(false);
         ComposeState callback = new ComposeState((byte)9);
         callback.owner = this;
         callback.loader = loader;
         callback.result = state;
         VarHandle.storeStoreFence();
         // Callbacks run on the main looper through an async handler, whose messages are not held
         // back by sync barriers.
         Handler handler = Handler.createAsync(Looper.getMainLooper());
         Objects.requireNonNull(handler);
         HandlerExecutor executor = new HandlerExecutor((byte)2);
         executor.handler = handler;
         VarHandle.storeStoreFence();
         KeyGenerator2 registration = new KeyGenerator2((byte)17);
         registration.callback = callback;
         registration.executor = executor;
         ((ReadWriteLock)loader.lock).writeLock().lock();

         try {
            // If already loaded, dispatch kind 0 at once through the executor instead of queueing.
            if (loader.loadState == 1) {
               CallbackDispatch loaded = new CallbackDispatch((byte)0);
               loaded.callback = registration;
               VarHandle.storeStoreFence();
               executor.execute(loaded);
            } else if (loader.loadState == 2) {
               new IllegalStateException("Initialization failed prior to registering this callback, please add an initialization callback to the EmojiCompat.Config instead to see the cause.");
               CallbackDispatch failed = new CallbackDispatch((byte)1);
               failed.callback = registration;
               VarHandle.storeStoreFence();
               executor.execute(failed);
            } else {
               // Any other state queues the registration in pendingCallbacks.
               loader.pendingCallbacks.add(registration);
            }
         } finally {
            ((ReadWriteLock)loader.lock).writeLock().unlock();
         }
      }

      return state;
   }

   @Override
   public final int hashCode() {
      // Hashing follows the same kinds as equals. Kind 1 with a null value hashes to 0, and kind
      // 17 hashes the array contents.
      byte currentKind = this.kind;
      int hash;
      switch (currentKind) {
         case 1:
            Object current = this.value;
            hash = current == null ? 0 : current.hashCode();
            break;
         case 15:
            hash = ((LocaleList)this.value).hashCode();
            break;
         case 16:
            hash = ((ArrayList)this.value).hashCode();
            break;
         case 17:
            hash = Arrays.hashCode((byte[])this.value);
            break;
         default:
            hash = super.hashCode();
      }

      return hash;
   }

   @Override
   public final AnimVector interpolate(long playTimeNanos, AnimVector initial, AnimVector target, AnimVector initialVelocity) {
      return ((VectorSpec)this.value).interpolate(playTimeNanos, initial, target, initialVelocity);
   }

   @Override
   public final void onFingerprintStateChanged(Object changed) {
      // Kind 10 treats the argument as a lifecycle owner. Every other kind treats it as an Integer
      // icon state and value as a FingerprintDialog.
      switch (this.kind) {
         case 10:
            LifecycleHolder owner = (LifecycleHolder)changed;
            BaseDialogFragment fragment = (BaseDialogFragment)this.value;
            // A non-null owner while the fragment shows a dialog puts the fragment's view into the
            // dialog; the method throws when onCreateView produced no view.
            if (owner != null && fragment.showsDialog) {
               View view = fragment.getView();
               if (view == null) {
                  throw new IllegalStateException("Fragment " + fragment + " did not return a View from onCreateView() or this was called before onCreateView().");
               }
               if (fragment.dialog != null) {
                  fragment.dialog.setContentView(view);
               }
            }
            break;
         default:
            int state = (Integer)changed;
            FingerprintDialog dialog = (FingerprintDialog)this.value;
            Handler handler = dialog.handler;
            DelayedTask resetTask = dialog.resetTask;
            // The pending reset is removed first so only the one posted at the end stays queued;
            // each change restarts the 2000 ms wait.
            handler.removeCallbacks(resetTask);
            if (dialog.fingerprintIcon != null) {
               int previousState = dialog.viewModel.iconState;
               Context context = dialog.getHostContext();
               Drawable drawable = null;
               if (context == null) {
                  Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
               } else if (previousState == 0 && state == 1) {
                  drawable = context.getDrawable(R.drawable.fingerprint_dialog_fp_icon);
               } else if (previousState == 1 && state == 2) {
                  drawable = context.getDrawable(R.drawable.fingerprint_dialog_error);
               } else if (previousState == 2 && state == 1 || previousState == 1 && state == 3) {
                  drawable = context.getDrawable(R.drawable.fingerprint_dialog_fp_icon);
               }

               if (drawable != null) {
                  dialog.fingerprintIcon.setImageDrawable(drawable);
                  // Only the transitions into and out of the error icon are animated
                  if ((previousState != 0 || state != 1) && (previousState == 1 && state == 2 || previousState == 2 && state == 1) && drawable instanceof AnimatedVectorDrawable) {
                     ((AnimatedVectorDrawable)drawable).start();
                  }

                  // The stored state only advances when a drawable was set, so after an unhandled
                  // pair the next call still compares against the old state.
                  dialog.viewModel.iconState = state;
               }
            }

            TextView helpMessage = dialog.helpMessage;
            if (helpMessage != null) {
               // The help text uses errorColor only for state 2 and normalColor otherwise, whether
               // or not the icon changed.
               helpMessage.setTextColor(state == 2 ? dialog.errorColor : dialog.normalColor);
            }

            handler.postDelayed(resetTask, 2000L);
      }
   }

   @Override
   public final AnimVector scale(long playTimeNanos, AnimVector initial, AnimVector target, AnimVector initialVelocity) {
      return ((VectorSpec)this.value).scale(playTimeNanos, initial, target, initialVelocity);
   }

   @Override
   public final AnimVector add2(AnimVector initial, AnimVector target, AnimVector initialVelocity) {
      return ((VectorSpec)this.value).add2(initial, target, initialVelocity);
   }

   public final int getTypeMask2() {
      // Reads the inset types from the platform WindowInsetsAnimation held by the wrapper in
      // value.
      return ((WindowInsetsAnimation)((InsetsAnimationWrapper)this.value).animation).getTypeMask();
   }

   @Override
   public final String toString() {
      byte currentKind = this.kind;
      String text;
      switch (currentKind) {
         case 1:
            Object current = this.value;
            // A ClosedResult prints itself; any other value prints as "Value(x)", for example
            // "Value(42)".
            if (current instanceof ClosedResult) {
               text = ((ClosedResult)current).toString();
            } else {
               text = "Value(" + current + ")";
            }
            break;
         case 15:
            text = ((LocaleList)this.value).toString();
            break;
         case 16:
            // Prints the list inside the wrapper text, for example "Entries(entries=[a, b])".
            text = "Entries(entries=" + (ArrayList)this.value + ")";
            break;
         case 17:
            text = bytesToString((byte[])this.value);
            break;
         default:
            text = super.toString();
      }

      return text;
   }

   public final void translate(float x, float y) {
      ((ComposeState)this.value).getTransform().moveTo(x, y);
   }

   public final void rotateAround(float degrees, long offset) {
      Canvas2 transform = ((ComposeState)this.value).getTransform();
      // offset packs the pivot as two float bit patterns, with x in the high 32 bits and y in the
      // low 32 bits.
      float pivotX = Float.intBitsToFloat((int)(offset >> 32));
      float pivotY = Float.intBitsToFloat((int)(offset & 4294967295L));
      // Moving to the pivot, applying setStrokeWidth with the angle, then moving by the negated
      // pivot makes the step act about the pivot. For pivot (10, 20) the calls are moveTo(10, 20),
      // setStrokeWidth(degrees), moveTo(-10, -20).
      transform.moveTo(pivotX, pivotY);
      transform.setStrokeWidth(degrees);
      transform.moveTo(-Float.intBitsToFloat((int)(offset >> 32)), -Float.intBitsToFloat((int)(offset & 4294967295L)));
   }

   /**
    * Uses the same pivot handling as rotateAround, with lineTo(offsetX, offsetY) as the middle
    * step.
    */
   public final void scaleAround(float offsetX, float offsetY, long offset) {
      Canvas2 transform = ((ComposeState)this.value).getTransform();
      float pivotX = Float.intBitsToFloat((int)(offset >> 32));
      float pivotY = Float.intBitsToFloat((int)(offset & 4294967295L));
      transform.moveTo(pivotX, pivotY);
      transform.lineTo(offsetX, offsetY);
      transform.moveTo(-Float.intBitsToFloat((int)(offset >> 32)), -Float.intBitsToFloat((int)(offset & 4294967295L)));
   }

   public final void setBounds(float left, float top, float right, float bottom) {
      ComposeState data = (ComposeState) this.value;
      Canvas2 transform = data.getTransform();
      // The new size is the current size minus the insets on each axis: 100×50 with left 10, right
      // 20, top 5 and bottom 5 gives 70×40.
      float deltaWidth = Float.intBitsToFloat((int) (data.getSize() >> 32)) - (left + right);
      float deltaHeight = Float.intBitsToFloat((int) (data.getSize() & 4294967295L)) - (top + bottom);
      // Width is packed into the high 32 bits, height into the low 32 bits
      long size = (Float.floatToRawIntBits(deltaHeight) & 4294967295L) | ((long) Float.floatToRawIntBits(deltaWidth) << 32);
      // A negative width or height fails through ArgChecks.fail; the !(x >= 0) form also rejects
      // NaN.
      if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0F)
            || !(Float.intBitsToFloat((int) (size & 4294967295L)) >= 0.0F)) {
         ArgChecks.fail("Width and height must be greater than or equal to zero");
      }
      data.setSize(size);
      // After shrinking, the transform moves by (left, top) so the content starts inside the left
      // and top insets.
      transform.moveTo(left, top);
   }

   public final PlaybackController attach(ActionRunner activity,
                                  LifecycleHolder lifecycleOwner,
                                  StoreOwner viewModelStoreOwner,
                                  Runnable onSuccess,
                                  ErrorHandler errorCallback,
                                  Integer isMandatory) {
      // value holds the previous call's teardown task, and running it first undoes the earlier
      // registration before a new one is made. When value is null there is nothing to undo.
      MultiStepTask previousStoredValue = (MultiStepTask) value;
      if (previousStoredValue != null) {
         previousStoredValue.invoke();
      }

      // The relay carries only the error callback and is handed to the launch task as its
      // listener.
      CallbackRelay fragmentManager = new CallbackRelay();
      fragmentManager.errorCallback = errorCallback;
      VarHandle.storeStoreFence();

      // These refs are shared by the observer, the teardown task and the returned controller, so
      // all three see the same state.
      ValueRef viewModelHolder = new ValueRef();
      ValueRef savedInstanceStateRef = new ValueRef();
      FlagRef activityResultLauncher = new FlagRef();
      LifecycleHandle lc = lifecycleOwner.getLifecycle();
      LifecycleBinding activityResultRegistry = new LifecycleBinding(lc);

      LaunchTask launchTask = new LaunchTask();
      launchTask.viewModelHolder = viewModelHolder;
      launchTask.contextProvider = activity;
      launchTask.owner = lifecycleOwner;
      launchTask.store = viewModelStoreOwner;
      launchTask.callback = onSuccess;
      launchTask.listener = fragmentManager;
      launchTask.id = isMandatory;
      VarHandle.storeStoreFence();

      LaunchObserver registerActivityResultLauncher = new LaunchObserver();
      registerActivityResultLauncher.task = launchTask;
      registerActivityResultLauncher.stateRef = savedInstanceStateRef;
      registerActivityResultLauncher.binding = activityResultRegistry;
      registerActivityResultLauncher.holderRef = viewModelHolder;
      registerActivityResultLauncher.runner = activity;
      VarHandle.storeStoreFence();

      // The observer is registered with the lifecycle and also recorded in the binding's observers
      // list, and that binding is handed to the teardown task.
      lc.addObserver(registerActivityResultLauncher);

      ArrayList observers = (ArrayList) activityResultRegistry.observers;
      observers.add(registerActivityResultLauncher);

      MultiStepTask detachTask = new MultiStepTask((byte) 1);
      detachTask.firstArg = activityResultLauncher;
      detachTask.secondArg = savedInstanceStateRef;
      detachTask.thirdArg = activityResultRegistry;
      detachTask.fourthArg = viewModelHolder;

      VarHandle.storeStoreFence();
      // Stored last, so the next attach call can undo this registration.
      value = detachTask;
      // The returned controller shares the launcher flag, state ref and launch task with the
      // observer, so it acts on the same launch.
      PlaybackController signal = new PlaybackController((byte) 1);
      signal.firstArg = activityResultLauncher;
      signal.secondArg = lifecycleOwner;
      signal.thirdArg = activity;
      signal.fourthArg = launchTask;
      signal.fifthArg = savedInstanceStateRef;

      VarHandle.storeStoreFence();
      return signal;
   }

   public final StoreState mergeState(StoreState newState) {
      // Lock-free update: read the cell, choose the winning state, and retry if another writer
      // changed the cell between the read and compareAndSet.
      StateCell cell = (StateCell) this.value;
      Object expected;
      StoreState next;
      do {
         expected = cell.getValue();
         next = (StoreState) expected;
         // Keeps cached data unless the new state carries a newer version
         if (next instanceof WrappedThrowable || Checks.equalsNullable(next, NoIndex.UNSET)
               || (next instanceof VersionedData && newState.version > ((VersionedData) next).version)) {
            next = newState;
         } else if (next instanceof VersionedData || next instanceof FinalState) {
            // the cached state stays
         } else if (next instanceof UnexpectedState) {
            ExceptionThrower.throwIllegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542");
            return null;
         } else {
            ExceptionThrower.throwDefault();
            return null;
         }
      } while (!cell.compareAndSet(expected, next));

      // Returns whichever state ended up in the cell, which may be the cached one rather than
      // newState.
      return next;
   }
}
