/*
 * Bound reference to MainViewModel.setPxpEnabled: each boolean given to invoke reaches the
 * receiver passed at construction, letting the switch toggle the setting directly.
 */
package app.pelvavo.ui.main.settings;

import app.pelvavo.ui.main.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

final class PxpEnabledReference extends FunctionReference implements Function1 {
   public PxpEnabledReference(Object receiver) {
      super(1, receiver, MainViewModel.class, "setPxpEnabled", "setPxpEnabled(Z)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      // A non-Boolean argument throws ClassCastException and null throws NullPointerException on
      // unboxing.
      this.invoke(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void invoke(boolean enabled) {
      ((MainViewModel)this.receiver).setPxpEnabled(enabled);
   }
}
