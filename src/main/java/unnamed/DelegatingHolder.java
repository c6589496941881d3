/*
 * Packs many small, unrelated behaviours into one object: a kind byte fixed at construction and an
 * untyped target that each method casts to the type it needs. The caller must pair a holder with
 * methods that match its target, or the cast fails. For kind 10, the numeric operations all follow
 * one path: reduceEither handles special operands, preprocessOperand adjusts each operand against
 * the state's bound, a BaseOperations call does the work, and resolveResult merges flags and
 * normalizes the result. Every other kind forwards these operations to a ChainedCombiner target
 * and records the inner state back. The remaining methods cover fling decay math, 2D velocity
 * tracking, pointer change tracking, scoped read watching and profile-installer logging.
 */
package unnamed;

import android.graphics.Region;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.Magnifier;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements several unrelated interfaces; which methods are valid depends on what the constructor
 * or the static factories stored in target.
 */
public final class DelegatingHolder implements DecayCurve, VectorizedSpec, Combiner, ElementLookup, FlingPerformer, InstallDiagnostics, Delegate {
   /**
    * Selects the branch taken by the switch-based methods; 10 routes to the BaseOperations path
    * and any other value to the ChainedCombiner path.
    */
   public final byte kind;
   /**
    * Left null by the byte-only constructor until a caller assigns it.
    */
   public Object target;

   /**
    * Builds a FlingModel whose scale is the screen density times fixed constants and whose
    * friction comes from ScrollConfig; targetValue multiplies the two.
    */
   public DelegatingHolder(DensityScope densityScope) {
      this.kind = 14;
      float friction = ScrollConfig.FRICTION;
      FlingModel model = new FlingModel();
      model.friction = friction;
      float density = densityScope.getDensity();
      float decelerationRate = FlingConstants.DECELERATION_RATE;
      model.scale = density * 386.0878F * 160.0F * 0.84F;
      // The fence orders the model's field writes before the reference is published in target, so
      // another thread that sees target also sees friction and scale.
      VarHandle.storeStoreFence();
      this.target = model;
   }

   public DelegatingHolder(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   public DelegatingHolder(byte kind) {
      this.kind = kind;
   }

   /**
    * Wraps the view in a SourceData that uses the same view as both receiver and result.
    */
   public DelegatingHolder(View view) {
      this.kind = 13;
      SourceData source = new SourceData((byte)5);
      source.receiver = view;
      source.result = view;
      VarHandle.storeStoreFence();
      this.target = source;
   }

   /**
    * Creates separate trackers for the x and y axes; calculateVelocity queries each one on its
    * own.
    */
   public DelegatingHolder() {
      this.kind = 25;
      VelocityTracker2D tracker = new VelocityTracker2D();
      TrackingStrategy strategy = TrackingStrategy.Lsq2;
      tracker.xTracker = new AxisTracker();
      tracker.yTracker = new AxisTracker();
      VarHandle.storeStoreFence();
      this.target = tracker;
   }

   /**
    * The target is a nested holder of kind 28 that wraps the window's insets controller, not the
    * controller itself.
    */
   public DelegatingHolder(Window window, View view) {
      this.kind = 29;
      new DelegatingHolder(view);
      WindowInsetsController insetsController = window.getInsetsController();
      DelegatingHolder controller = new DelegatingHolder((byte)28);
      controller.target = insetsController;
      VarHandle.storeStoreFence();
      this.target = controller;
   }

   /**
    * The bytes are wrapped and stored as a kind-8 target.
    */
   public static DelegatingHolder fromBytes(byte[] bytes) {
      return new DelegatingHolder(ByteArrayWrapper.wrap(bytes), (byte)8);
   }

   /**
    * Converts the int to bytes first, then wraps them exactly as fromBytes does.
    */
   public static DelegatingHolder fromInt(int value) {
      return new DelegatingHolder(ByteArrayWrapper.wrap(IntBytes.toBytes(value)), (byte)8);
   }

   /**
    * A null callback installs a null wrapper, which clears any animation callback already on the
    * view.
    */
   public static void setInsetsCallback(View view, InsetsCallback callback) {
      InsetsWrapper wrapper;
      if (callback != null) {
         wrapper = new InsetsWrapper(callback.dispatchMode);
         wrapper.animations = new HashMap<>();
         wrapper.callback = callback;
         VarHandle.storeStoreFence();
      } else {
         wrapper = null;
      }

      view.setWindowInsetsAnimationCallback(wrapper);
   }

   /**
    * Folds inner flags into state, then chooses a result by the operand bits, the magnitude and
    * the scale. If no case applies, the value comes back unchanged.
    */
   public Object resolveResult(Object value, ResolveState state, ResolveState innerState, boolean allowClamp, boolean preserveScale) {
      BaseOperations operations = (BaseOperations)this.target;
      CredentialRequestHandler handler = operations.handler;
      int bits = handler.getBitCount(value);
      // Flags merge only when both states exist and the outer one is active.
      if (state != null && innerState != null && state.active) {
         if (!innerState.isComplete()) {
            // Clearing bit 32 on an incomplete inner state keeps that bit from reaching the outer
            // state.
            innerState.setFlags(innerState.flags & -33);
         }

         state.setFlags(state.flags | innerState.flags);
         // Inner flag 4 sets bits 1, 2, 4 and 8 on the outer state at once.
         if ((innerState.flags & 4) != 0) {
            state.setFlags(state.flags | 15);
         }
      }

      // Bits 2, 4 or 8 mark a special operand. It collapses to zero only when there is no state or
      // no flags are set; otherwise the value is returned unchanged.
      if ((bits & 14) != 0) {
         if (state == null || state.flags == 0) {
            return this.constantZero(state);
         }
      } else {
         BigNumber magnitude = handler.getSecondSlice(value).value();
         // A zero magnitude keeps its scale with cleared bits when preserveScale is set; otherwise
         // it is replaced by the filtered default value.
         if (magnitude.isZero()) {
            if (preserveScale) {
               return handler.createPair(magnitude, handler.getSlice(value), 0);
            }

            return operations.filterValue(handler.getDefaultValue(), state);
         }

         if (!preserveScale) {
            BigNumber scale = handler.getSlice(value);
            // A positive scale with no active bound is always normalized into the magnitude,
            // leaving a zero scale in the pair.
            if (scale.signum() > 0) {
               HybridInteger scaleValue = HybridInteger.ofBigInteger(scale);
               if (state == null || !state.testBound()) {
                  return handler.createPair(handler.normalize(magnitude, scaleValue), BigNumber.of(0), bits);
               }

               if (state.fitsLimit(scale)) {
                  // room left under the bound once the magnitude's digits are taken off
                  HybridInteger room = HybridInteger.ofBigInteger(state.bound);
                  room.subtract(handler.readValue(magnitude));
                  // For example, bound 10 and magnitude digits 3 leave room 7: scale 5 fits and is
                  // normalized, while scale 8 does not and falls through to the clamp.
                  if (room.signum() > 0 && room.compareValue(scaleValue) >= 0) {
                     return handler.createPair(handler.normalize(magnitude, scaleValue), BigNumber.of(0), bits);
                  }

                  // Without allowClamp, an oversized scale drops out of these branches and the
                  // unchanged value is returned.
                  if (allowClamp) {
                     return handler.createPair(RangeMath.clampRange(magnitude, scaleValue, handler.getWidth(), null, null, null), scaleValue.toBigInteger(), bits);
                  }
               }
            } else if (allowClamp && scale.signum() < 0) {
               // A negative scale is clamped only when allowClamp is set; the extra zero argument
               // is the only difference from the positive-scale clamp.
               HybridInteger scaleValue = HybridInteger.ofBigInteger(scale);
               return handler.createPair(RangeMath.clampRange(magnitude, scaleValue, handler.getWidth(), null, null, new HybridInteger(0)), scaleValue.toBigInteger(), bits);
            }
         }
      }

      return value;
   }

   /**
    * Checks a plain operand against the state's bound. Values whose range straddles the limit may
    * be returned as they are, and others are filtered with flag changes reported to the caller's
    * state.
    */
   public Object preprocessOperand(Object value, ResolveState state) {
      Object result = value;
      ResolveState inner = state;
      BaseOperations operations = (BaseOperations)this.target;
      BigNumber[] bounds = RangeMath.BOUNDS;
      if (state != null) {
         boolean active = state.active;
         // Nothing happens without an active bound or when the value carries bits 2, 4 or 8; the
         // input is returned unchanged.
         if (state.testBound()) {
            CredentialRequestHandler handler = operations.handler;
            if ((handler.getBitCount(value) & 14) == 0) {
               HybridInteger limit = HybridInteger.ofBigInteger(state.bound);
               BigNumber magnitude = handler.getSecondSlice(value).value();
               HybridInteger[] range = RangeMath.rangeOf(handler, magnitude);
               // Only values whose upper range bound exceeds the limit are touched; ranges already
               // within the limit pass through.
               if (range[1].compareValue(limit) > 0) {
                  // A range that straddles the limit gets a fresh state copy with its eighth
                  // constructor argument set to true, so the filtering below uses that variant.
                  if (range[0].compareValue(limit) <= 0) {
                     HybridInteger digits = handler.readValue(magnitude);
                     ResolveState copy = state.copy();
                     inner = new ResolveState(copy.mode, copy.bound, copy.index, copy.depth, copy.level, copy.flags, copy.cache, true, copy.extra, copy.count, copy.delegated, 0);
                     // If the actual digit count is still within the limit, no filtering is
                     // needed.
                     if (digits.compareValue(limit) <= 0) {
                        return result;
                     }
                  }

                  // In the non-straddling case inner is still the caller's state, so filterValue
                  // writes to it directly.
                  result = operations.filterValue(value, inner);
                  // Inner flag 1 raises bits 1, 2 and 256 on the outer state. Like the checks
                  // below, it applies only if the state was active on entry.
                  if ((inner.flags & 1) != 0 && active) {
                     state.setFlags(state.flags | 259);
                  }

                  if ((inner.flags & 2) != 0 && active) {
                     state.setFlags(state.flags | 2);
                  }

                  // Inner flag 16 raises 256 and then 19, which is bits 1, 2 and 16.
                  if ((inner.flags & 16) != 0 && active) {
                     state.setFlags(state.flags | 256);
                     state.setFlags(state.flags | 19);
                  }
               }
            }
         }
      }

      return result;
   }

   /**
    * Subtracts the bound's unit at most once from a nonzero magnitude and marks the result with
    * bit 4 while keeping bit 1 from the input.
    */
   public Object reduceOperand(Object value, ResolveState state) {
      CredentialRequestHandler handler = ((BaseOperations)this.target).handler;
      BigNumber magnitude = handler.getSecondSlice(value).value();
      int reduced;
      if (!magnitude.isZero() && state != null && state.testBound()) {
         // The limit is one normalized by the bound, so a magnitude at or above it is reduced by
         // exactly that amount, not brought fully below it.
         BigNumber limit = handler.normalize(BigNumber.of(1), HybridInteger.ofBigInteger(state.bound));
         if (magnitude.compareTo(limit) >= 0) {
            magnitude = magnitude.subtract(limit);
            reduced = 1;
         } else {
            reduced = 0;
         }
      } else {
         reduced = 0;
      }

      int bits = handler.getBitCount(value);
      // An operand that already has bit 4 and needed no reduction is returned as the same object.
      if (reduced == 0 && (bits & 4) != 0) {
         return value;
      }

      // The expression evaluates as (bits & 1) | 4; for input bits 9 the result bits are 5.
      int resultBits = bits & 1 | 4;
      return handler.createPair(magnitude, BigNumber.of(0), resultBits);
   }

   /**
    * Returns a zero magnitude with zero scale and bit 4, and records flag 64 on an active state.
    */
   public Object constantZero(ResolveState state) {
      BaseOperations operations = (BaseOperations)this.target;
      if (state != null && state.active) {
         state.setFlags(state.flags | 64);
      }

      return operations.handler.createPair(BigNumber.of(0), BigNumber.of(0), 4);
   }

   /**
    * Each component must be strictly positive. A NaN component also fails the test, because every
    * comparison with NaN is false.
    */
   public long calculateVelocity(long maximumVelocity) {
      VelocityTracker2D tracker = (VelocityTracker2D)this.target;
      if (!(VelocityUtil.x(maximumVelocity) > 0.0F) || !(VelocityUtil.y(maximumVelocity) > 0.0F)) {
         ArgumentChecks.fail("maximumVelocity should be a positive value. You specified=".concat(VelocityUtil.format(maximumVelocity)));
      }

      // The axes are computed independently and packed into one long by packVelocity.
      return FlingRunner.packVelocity(tracker.xTracker.calculate(VelocityUtil.x(maximumVelocity)), tracker.yTracker.calculate(VelocityUtil.y(maximumVelocity)));
   }

   public long magnifierSize() {
      Magnifier magnifier = (Magnifier)this.target;
      // Width goes into the high 32 bits and height into the low 32. Masking the height keeps a
      // sign extension from overwriting the width; width 100 and height 50 pack to (100 << 32) |
      // 50.
      return (long)magnifier.getWidth() << 32 | magnifier.getHeight() & 0xffffffffL;
   }

   /**
    * Turns a batch of pointer samples into a map of changes, pairing each sample with the previous
    * state stored in target, then updates that stored state for the next batch.
    */
   public ChainedCombiner produceEvent(ChainedCombiner event, PositionMapper mapper) {
      LongSparseMap previous = (LongSparseMap)this.target;
      ArrayList samples = (ArrayList)event.payload;
      int size = samples.size();
      LongSparseMap changes = new LongSparseMap(size);
      int count = samples.size();
      for (int i = 0; i < count; i++) {
         PointerSample sample = (PointerSample)samples.get(i);
         long id = sample.id;
         long uptime = sample.uptime;
         // previous.keys is binary-searched up to previous.size, so the keys must stay sorted; put
         // and remove keep that order.
         int index = Async.binarySearch(previous.keys, previous.size, id);
         Object found;
         // A slot marked DELETED counts as absent, the same as a negative search result.
         if (index < 0 || (found = previous.values[index]) == Sentinels.DELETED) {
            found = null;
         }

         PointerState state = (PointerState)found;
         long previousUptime;
         long previousPosition;
         boolean previousDown;
         // A pointer with no stored state reports its current position and uptime as its previous
         // ones and reports that it was not down.
         if (state == null) {
            previousPosition = sample.position;
            previousUptime = uptime;
            previousDown = false;
         } else {
            previousUptime = state.uptime;
            previousDown = state.down;
            // The stored screen position is mapped into the mapper's local space, so the previous
            // position is measured in the same space as the new one.
            previousPosition = mapper.screenToLocal(state.screenPosition);
         }

         long changeId = sample.id;
         // The change is recorded before the stored state is replaced, so it still reflects the
         // previous batch.
         changes.put(new PointerChange(changeId, sample.uptime, sample.position, sample.down, sample.pressure, previousUptime, previousPosition, previousDown, sample.type, sample.history, sample.scrollDelta, sample.scaleFactor, sample.panDelta, sample.originalPosition), changeId);
         boolean down = sample.down;
         // Only pointers that are down keep stored state; a lifted pointer's id is removed, so its
         // next sample is treated as new.
         if (down) {
            long screenPosition = sample.screenPosition;
            PointerState current = new PointerState();
            current.uptime = uptime;
            current.screenPosition = screenPosition;
            current.down = down;
            VarHandle.storeStoreFence();
            previous.put(current, id);
         } else {
            previous.remove(id);
         }
      }

      // The wrapper keeps the original event as its delegate and the change map as its payload.
      ChainedCombiner result = new ChainedCombiner((byte)18);
      result.payload = changes;
      result.delegate = event;
      VarHandle.storeStoreFence();
      return result;
   }

   /**
    * Runs block with reads tracked for scope. If the manager was watching a different single
    * scope, it is first promoted to a multi-scope manager that replaces it in target.
    */
   public Object runAndWatch(WatchScope scope, Block block) {
      // A null target means the manager was disposed; fail stops the call here.
      if ((WatchManager)this.target == null) {
         StateChecks.fail("Called runAndWatch on a manager that has been disposed of");
      }

      WatchManager current = (WatchManager)this.target;
      if (current instanceof SingleScopeManager) {
         SingleScopeManager single = (SingleScopeManager)current;
         ScopeBase watchedScope = single.scope;
         // Promotion happens only when the single manager already has a scope that differs from
         // the requested one; a null scope keeps the single manager.
         if (watchedScope != null && !watchedScope.equals(scope)) {
            MultiScopeManager multi = new MultiScopeManager((byte)2);
            multi.scopeMap = MapFactory.create();
            multi.pending = new ArrayList<>();
            multi.tracked = new TrackedSet();
            ObserverHolder observer = new ObserverHolder((byte)19);
            observer.manager = multi;
            VarHandle.storeStoreFence();
            // The global snapshot is advanced before the new write observer is appended under
            // LOCK, so the observer list is never changed without the lock.
            SnapshotGlobals.advanceGlobal(SnapshotGlobals.EMPTY_ACTION);
            synchronized (SnapshotGlobals.LOCK) {
               SnapshotGlobals.writeObservers = Lists.plus(SnapshotGlobals.writeObservers, observer);
            }

            // The unregister handle refers to the observer, so disposing the multi manager can
            // remove it from the global list.
            UnregisterHandle unregister = new UnregisterHandle((byte)4);
            unregister.observer = observer;
            VarHandle.storeStoreFence();
            multi.unregister = unregister;
            VarHandle.storeStoreFence();
            ScopeBase firstScope = single.scope;
            if (firstScope == null) {
               StateChecks.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
            }

            // The single manager stores either one value or a set, and every entry is copied into
            // the multi manager under the old scope.
            ElementSet values = single.values;
            if (values == null) {
               Object value = single.value;
               multi.add(firstScope, value);
            } else {
               Object[] elements = values.elements;
               long[] metadata = values.metadata;
               // With metadata of length 3, lastGroup is 1: group 0 scans 8 slots and group 1
               // scans 7, giving 15 slots.
               int lastGroup = metadata.length - 2;
               if (lastGroup >= 0) {
                  int group = 0;
                  // each metadata word covers eight slots; a byte below 0x80 marks a filled slot
                  while (true) {
                     long word = metadata[group];
                     // The constant is every byte's high bit, so equality means each byte has its
                     // high bit set and its low bit clear. Such a group holds no filled slot and
                     // is skipped without a scan.
                     if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        // The result is 8 for every group before the last and 7 for the last,
                        // because the sign bit of the complemented difference is set only when
                        // group equals lastGroup.
                        int slots = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slots; slot++) {
                           if ((0xffL & word) < 128L) {
                              multi.add(firstScope, elements[(group << 3) + slot]);
                           }

                           // Shifting by a byte brings the next slot's metadata into the low byte
                           // for the test above.
                           word >>= 8;
                        }

                        // The shorter last group ends the scan.
                        if (slots != 8) {
                           break;
                        }
                     }

                     if (group == lastGroup) {
                        break;
                     }

                     group++;
                  }
               }
            }

            // The promoted manager is committed and the single one disposed before target is
            // swapped, so later calls reach only the new manager.
            multi.commit();
            single.dispose();
            this.target = multi;
         }
      }

      WatchManager manager = (WatchManager)this.target;
      SelectionCallback readObserver = manager.readObserverFor(scope);
      // The nested snapshot reports reads through the manager's observer for this scope.
      SnapshotHandle snapshot = SnapshotGlobals.current().takeNested(readObserver);
      manager.startWatch(scope);
      Object result;
      try {
         // enter returns the snapshot that was current, and restore puts it back even if block
         // throws.
         SnapshotHandle previous = snapshot.enter();
         try {
            result = block.invoke();
         } finally {
            SnapshotHandle.restore(previous);
         }
      } finally {
         // The snapshot is disposed whether block returns or throws.
         snapshot.dispose();
      }

      // commit is reached only when block returns normally.
      manager.commit();
      return result;
   }

   /**
    * Copies the rectangle's edges into the Region held in target.
    */
   public void setRegion(IntRect rect) {
      ((Region)this.target).set(rect.left, rect.top, rect.right, rect.bottom);
   }

   @Override
   public boolean isInfinite() {
      return false;
   }

   /**
    * Delegates to the OwnerHolder target, as the other Tuple-based animation methods do.
    */
   @Override
   public long durationNanos(Tuple initial, Tuple end, Tuple velocity) {
      return ((OwnerHolder)this.target).durationNanos(initial, end, velocity);
   }

   /**
    * Starts a fling from offset 0 with the given velocity and hands it to FlingRunner with the
    * FlingConfig held in target.
    */
   @Override
   public Object performFling(ScrollSource source, Float distance, Float velocity, SelectionCallback onFrame, Continuation continuation) {
      float distanceValue = distance.floatValue();
      float velocityValue = velocity.floatValue();
      FlingCurve state = Async.createState(0.0F, velocityValue, 28);
      float absDistance = Math.abs(distanceValue);
      // The distance is given the sign of the velocity; for distance -30 and velocity 5, runFling
      // receives 30 as the signed distance and -30 as the raw one.
      Object result = FlingRunner.runFling(source, Math.signum(velocityValue) * absDistance, distanceValue, state, (FlingConfig)this.target, onFrame, continuation);
      // The suspension marker is passed back unchanged so the coroutine can resume later; any
      // other result is a FlingResult.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }

      return (FlingResult)result;
   }

   /**
    * Kind 10 follows the full BaseOperations pipeline; every other kind forwards to the
    * ChainedCombiner target with a shallow state copy.
    */
   @Override
   public Object combine(Object left, Object right, ResolveState state) {
      switch (this.kind) {
      case 10: {
         // A non-null result from reduceEither means an operand was special and the operation
         // itself is skipped.
         Object result = this.reduceEither(left, right, state);
         if (result == null) {
            ResolveState inner;
            if (state == null) {
               inner = state;
            } else {
               // Working on a copy keeps intermediate flags out of the caller's state until
               // resolveResult merges them.
               inner = state.copy();
            }

            // Both operands are adjusted against the same inner state, so flags raised by the left
            // operand are still present when the right one is checked.
            Object leftOperand = this.preprocessOperand(left, inner);
            Object rightOperand = this.preprocessOperand(right, inner);
            result = this.resolveResult(((BaseOperations)this.target).combine(leftOperand, rightOperand, inner), state, inner, false, false);
         }

         return result;
      }
      default: {
         ResolveState inner;
         if (state == null) {
            inner = state;
         } else {
            inner = state.copyShallow();
         }

         // record receives both the result and the inner copy, letting the outer state take
         // whatever the chain produced.
         Object result = ((ChainedCombiner)this.target).combine(left, right, inner);
         if (state != null) {
            state.record(result, inner);
         }

         return result;
      }
      }
   }

   @Override
   public Object testFlag(ResolveState state, boolean flag) {
      switch (this.kind) {
      case 10: {
         ResolveState inner;
         if (state == null) {
            inner = state;
         } else {
            inner = state.copy();
         }

         // There are no operands to reduce or preprocess. preserveScale is true, so a
         // zero-magnitude result keeps its scale.
         return this.resolveResult(((BaseOperations)this.target).testFlag(inner, flag), state, inner, false, true);
      }
      default: {
         ResolveState inner;
         if (state == null) {
            inner = state;
         } else {
            inner = state.copyShallow();
         }

         Object result = ((ChainedCombiner)this.target).testFlag(inner, flag);
         if (state != null) {
            state.record(result, inner);
         }

         return result;
      }
      }
   }

   @Override
   public Object transform(Object value, ResolveState state) {
      switch (this.kind) {
      case 10: {
         Object result = this.reduceEither(value, value, state);
         if (result == null) {
            // The value is passed as both operands to reduceEither, so a single special value is
            // enough to short-circuit.
            ResolveState inner = state == null ? null : state.copy();
            Object operand = this.preprocessOperand(value, inner);
            result = this.resolveResult(((BaseOperations)this.target).transform(operand, inner), state, inner, false, false);
         }

         return result;
      }
      default: {
         ResolveState inner = state == null ? null : state.copyShallow();
         Object result = ((ChainedCombiner)this.target).transform(value, inner);
         if (state != null) {
            state.record(result, inner);
         }
         return result;
      }
      }
   }

   /**
    * On kind 10 an empty value maps straight to the filtered default. Otherwise it is filtered on
    * a copy and resolved with preserveScale.
    */
   @Override
   public Object mapValue(Object value, ResolveState state) {
      switch (this.kind) {
      case 10: {
         BaseOperations operations = (BaseOperations)this.target;
         CredentialRequestHandler handler = operations.handler;
         Object result = this.reduceEither(value, value, state);
         if (result == null) {
            // This check runs on the raw value, not on a preprocessed operand.
            if (handler.readLength(value) == 0) {
               result = operations.filterValue(handler.getDefaultValue(), state);
            } else {
               ResolveState inner;
               if (state == null) {
                  inner = state;
               } else {
                  inner = state.copy();
               }

               result = this.resolveResult(operations.filterValue(value, inner), state, inner, false, true);
            }
         }

         return result;
      }
      default: {
         ResolveState inner;
         if (state == null) {
            inner = state;
         } else {
            inner = state.copyShallow();
         }

         Object result = ((ChainedCombiner)this.target).mapValue(value, inner);
         if (state != null) {
            state.record(result, inner);
         }

         return result;
      }
      }
   }

   /**
    * Kind 21 indexes an array of segments. Kind 22 and all others ignore the index and return the
    * target itself.
    */
   @Override
   public Element get(int index) {
      switch (this.kind) {
      case 21:
         return ((Segment[])this.target)[index];
      case 22:
         return (Segment)this.target;
      default:
         return (Element)this.target;
      }
   }

   /**
    * The duration comes from exp(log / (rate - 1)) in milliseconds. The cast truncates it to whole
    * milliseconds before it is scaled to nanoseconds.
    */
   @Override
   public long decayDurationNanos(float initialVelocity) {
      return (long)(Math.exp(((FlingModel)this.target).computeLog(initialVelocity) / (FlingConstants.DECELERATION_RATE - 1.0)) * 1000.0) * 1000000L;
   }

   @Override
   public float absVelocityThreshold() {
      return 0.0F;
   }

   /**
    * On kind 10, empty operands are handled before the combine. When both are empty, the filtered
    * default value is used; when one is empty, the other is filtered through this holder's own
    * filterValue.
    */
   @Override
   public Object reduce(Object left, Object right, ResolveState state) {
      switch (this.kind) {
      case 10: {
         BaseOperations operations = (BaseOperations)this.target;
         CredentialRequestHandler handler = operations.handler;
         Object result = this.reduceEither(left, right, state);
         if (result == null) {
            ResolveState inner;
            if (state == null) {
               inner = state;
            } else {
               inner = state.copy();
            }

            Object leftOperand = this.preprocessOperand(left, inner);
            Object rightOperand = this.preprocessOperand(right, inner);
            boolean leftEmpty = handler.readLength(leftOperand) == 0;
            boolean rightEmpty = handler.readLength(rightOperand) == 0;
            Object combined;
            // this.filterValue runs the kind-based dispatch again, so on kind 10 the surviving
            // operand goes through reduceEither and preprocessOperand a second time.
            if (leftEmpty) {
               combined = this.filterValue(rightEmpty ? operations.filterValue(handler.getDefaultValue(), inner) : rightOperand, inner);
            } else if (!rightEmpty) {
               // combineWith is called only when both operands have a nonzero length.
               combined = operations.combineWith(leftOperand, rightOperand, inner, true);
            } else {
               combined = this.filterValue(leftOperand, inner);
            }

            result = this.resolveResult(combined, state, inner, false, false);
         }

         return result;
      }
      default: {
         ResolveState inner;
         if (state == null) {
            inner = state;
         } else {
            inner = state.copyShallow();
         }

         Object result = ((ChainedCombiner)this.target).reduce(left, right, inner);
         if (state != null) {
            state.record(result, inner);
         }

         return result;
      }
      }
   }

   /**
    * The travel distance is exp(rate / (rate - 1) * log) scaled by friction times scale, with the
    * sign of the velocity, added to the start. A zero velocity gives signum 0, so initialValue
    * comes back unchanged.
    */
   @Override
   public float targetValue(float initialValue, float initialVelocity) {
      FlingModel model = (FlingModel)this.target;
      double logValue = model.computeLog(initialVelocity);
      double decelerationRate = FlingConstants.DECELERATION_RATE;
      double distanceScale = model.friction * model.scale;
      float distance = (float)(Math.exp(decelerationRate / (decelerationRate - 1.0) * logValue) * distanceScale);
      return Math.signum(initialVelocity) * distance + initialValue;
   }

   @Override
   public void onProfileCompressed() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   /**
    * Has the same pipeline as combine. It is the only operation that passes allowClamp, so an
    * oversized scale is clamped instead of being returned as it is.
    */
   @Override
   public Object accumulate(Object left, Object right, ResolveState state) {
      switch (this.kind) {
      case 10: {
         Object result = this.reduceEither(left, right, state);
         if (result == null) {
            ResolveState inner;
            if (state == null) {
               inner = state;
            } else {
               inner = state.copy();
            }

            Object leftOperand = this.preprocessOperand(left, inner);
            Object rightOperand = this.preprocessOperand(right, inner);
            result = this.resolveResult(((BaseOperations)this.target).accumulate(leftOperand, rightOperand, inner), state, inner, true, false);
         }

         return result;
      }
      default: {
         ResolveState inner;
         if (state == null) {
            inner = state;
         } else {
            inner = state.copyShallow();
         }

         Object result = ((ChainedCombiner)this.target).accumulate(left, right, inner);
         if (state != null) {
            state.record(result, inner);
         }

         return result;
      }
      }
   }

   @Override
   public Tuple valueAtNanos(long playTimeNanos, Tuple initial, Tuple end, Tuple velocity) {
      return ((OwnerHolder)this.target).valueAtNanos(playTimeNanos, initial, end, velocity);
   }

   /**
    * Maps the code to its name and logs it, then stores the code on the receiver held in target.
    */
   @Override
   public void onResult(int code, Object data) {
      String message;
      switch (code) {
      case 1:
         message = "RESULT_INSTALL_SUCCESS";
         break;
      case 2:
         message = "RESULT_ALREADY_INSTALLED";
         break;
      case 3:
         message = "RESULT_UNSUPPORTED_ART_VERSION";
         break;
      case 4:
         message = "RESULT_NOT_WRITABLE";
         break;
      case 5:
         message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
         break;
      case 6:
         message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
         break;
      case 7:
         message = "RESULT_IO_EXCEPTION";
         break;
      case 8:
         message = "RESULT_PARSE_EXCEPTION";
         break;
      case 10:
         message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
         break;
      case 11:
         message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
         break;
      // Codes without a case, such as 9, log an empty message but are still stored.
      default:
         message = "";
         break;
      }

      // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so data must be a
      // Throwable or null for them.
      if (code != 6 && code != 7 && code != 8) {
         Log.d("ProfileInstaller", message);
      } else {
         Log.e("ProfileInstaller", message, (Throwable)data);
      }

      ((ProfileInstallReceiver)this.target).setResultCode(code);
   }

   @Override
   public Tuple velocityAtNanos(long playTimeNanos, Tuple initial, Tuple end, Tuple velocity) {
      return ((OwnerHolder)this.target).velocityAtNanos(playTimeNanos, initial, end, velocity);
   }

   @Override
   public Tuple endVelocity(Tuple initial, Tuple end, Tuple velocity) {
      return ((OwnerHolder)this.target).endVelocity(initial, end, velocity);
   }

   /**
    * Samples the easing curve's derivative at the elapsed fraction of the fling and converts it to
    * units per second.
    */
   @Override
   public float velocityAt(float initialVelocity, long playTimeNanos) {
      long playTimeMillis = playTimeNanos / 1000000L;
      FlingSample sample = ((FlingModel)this.target).sample(initialVelocity);
      long duration = sample.duration;
      // The fraction is playing time in milliseconds over the duration; a duration of zero or less
      // means the fling is already at its end, giving a fraction of 1.
      float derivative = EasingPoint.sample(duration > 0L ? (float)playTimeMillis / duration : 1.0F).derivative;
      // Dividing by the duration in milliseconds and multiplying by 1000 turns the per-millisecond
      // slope into a per-second velocity.
      return Math.signum(sample.direction) * derivative * sample.magnitude / duration * 1000.0F;
   }

   /**
    * On kind 10, the right operand is filtered on a throwaway probe copy first. If that raises
    * flag 4, the result is zero and the zip is skipped.
    */
   @Override
   public Object zipWith(Object left, Object right, ResolveState state) {
      switch (this.kind) {
      case 10: {
         BaseOperations operations = (BaseOperations)this.target;
         Object result = this.reduceEither(left, right, state);
         if (result == null) {
            ResolveState inner;
            if (state == null) {
               inner = state;
            } else {
               inner = state.copy();
            }

            Object leftOperand = this.preprocessOperand(left, inner);
            Object rightOperand = this.preprocessOperand(right, inner);
            ResolveState probe;
            if (inner == null) {
               probe = null;
            } else {
               probe = inner.copy();
            }

            // The filtered value is discarded; the probe's flags are the only output used.
            operations.filterValue(rightOperand, probe);
            if (probe != null && (probe.flags & 4) != 0) {
               result = this.constantZero(state);
            } else {
               result = this.resolveResult(operations.zipWith(leftOperand, rightOperand, inner), state, inner, false, true);
            }
         }

         return result;
      }
      default: {
         ResolveState inner;
         if (state == null) {
            inner = state;
         } else {
            inner = state.copyShallow();
         }

         Object result = ((ChainedCombiner)this.target).zipWith(left, right, inner);
         if (state != null) {
            state.record(result, inner);
         }

         return result;
      }
      }
   }

   @Override
   public Object foldWith(Object left, Object right, ResolveState state) {
      switch (this.kind) {
      case 10: {
         Object result = this.reduceEither(left, right, state);
         if (result == null) {
            ResolveState inner;
            if (state == null) {
               inner = state;
            } else {
               inner = state.copy();
            }

            Object leftOperand = this.preprocessOperand(left, inner);
            Object rightOperand = this.preprocessOperand(right, inner);
            result = this.resolveResult(((BaseOperations)this.target).foldWith(leftOperand, rightOperand, inner), state, inner, false, false);
         }

         return result;
      }
      default: {
         ResolveState inner;
         if (state == null) {
            inner = state;
         } else {
            inner = state.copyShallow();
         }

         Object result = ((ChainedCombiner)this.target).foldWith(left, right, inner);
         if (state != null) {
            state.record(result, inner);
         }

         return result;
      }
      }
   }

   /**
    * On kind 10 this preprocesses and filters a single operand; other kinds forward it to the
    * chain.
    */
   @Override
   public Object filterValue(Object value, ResolveState state) {
      switch (this.kind) {
      case 10: {
         Object result = this.reduceEither(value, value, state);
         if (result == null) {
            ResolveState inner;
            if (state == null) {
               inner = state;
            } else {
               inner = state.copy();
            }

            Object operand = this.preprocessOperand(value, inner);
            result = this.resolveResult(((BaseOperations)this.target).filterValue(operand, inner), state, inner, false, false);
         }

         return result;
      }
      default: {
         ResolveState inner;
         if (state == null) {
            inner = state;
         } else {
            inner = state.copyShallow();
         }

         Object result = ((ChainedCombiner)this.target).filterValue(value, inner);
         if (state != null) {
            state.record(result, inner);
         }

         return result;
      }
      }
   }

   /**
    * Scales the easing curve's position at the elapsed fraction by the fling magnitude and adds
    * the start value. For a 200 ms fling, 50 ms of play time gives fraction 0.25.
    */
   @Override
   public float valueAt(float initialValue, float initialVelocity, long playTimeNanos) {
      long playTimeMillis = playTimeNanos / 1000000L;
      FlingSample sample = ((FlingModel)this.target).sample(initialVelocity);
      long duration = sample.duration;
      float progress = duration > 0L ? (float)playTimeMillis / duration : 1.0F;
      float magnitude = sample.magnitude;
      return Math.signum(sample.direction) * magnitude * EasingPoint.sample(progress).position + initialValue;
   }

   /**
    * On kinds other than 10, a delegated inner state sends the call to the chain's delegate
    * holder; otherwise it goes to the BaseOperations stored as the chain's payload.
    */
   public Object applyUnary(Object value, ResolveState state) {
      switch (this.kind) {
      case 10: {
         Object result = this.reduceEither(value, value, state);
         if (result == null) {
            ResolveState inner;
            if (state == null) {
               inner = state;
            } else {
               inner = state.copy();
            }

            Object operand = this.preprocessOperand(value, inner);
            result = this.resolveResult(((BaseOperations)this.target).applyUnary(operand, inner), state, inner, false, false);
         }

         return result;
      }
      default: {
         ResolveState inner;
         if (state == null) {
            inner = state;
         } else {
            inner = state.copyShallow();
         }

         ChainedCombiner chain = (ChainedCombiner)this.target;
         Object result;
         // inner.delegated is read from the shallow copy, so a null state always takes the payload
         // branch.
         if (inner != null && inner.delegated) {
            result = ((DelegatingHolder)chain.delegate).applyUnary(value, inner);
         } else {
            result = ((BaseOperations)chain.payload).applyUnary(value, inner);
         }

         if (state != null) {
            state.record(result, inner);
         }

         return result;
      }
      }
   }

   /**
    * Checks operands in a fixed priority order: left bit 8, right bit 8, left bit 4, right bit 4.
    * The first match is reduced, and bit 8 also records flag 64 on an active state.
    */
   public Object reduceEither(Object left, Object right, ResolveState state) {
      CredentialRequestHandler handler = ((BaseOperations)this.target).handler;
      int leftBits = handler.getBitCount(left);
      int rightBits = handler.getBitCount(right);
      if ((leftBits & 8) != 0) {
         if (state != null && state.active) {
            state.setFlags(state.flags | 64);
         }

         return this.reduceOperand(left, state);
      }

      if ((rightBits & 8) != 0) {
         if (state != null && state.active) {
            state.setFlags(state.flags | 64);
         }

         return this.reduceOperand(right, state);
      }

      if ((leftBits & 4) != 0) {
         return this.reduceOperand(left, state);
      }

      if ((rightBits & 4) != 0) {
         return this.reduceOperand(right, state);
      }

      // Null tells the caller that neither operand is special and the full operation must run.
      return null;
   }
}
