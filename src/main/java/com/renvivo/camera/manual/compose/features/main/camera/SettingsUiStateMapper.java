/*
 * Suspending three-argument function that combines a GeneralSettings and an AppInfo into a
 * SettingsUiState whose boolean is false. invoke casts its arguments, builds a new mapper holding
 * both values and the given continuation, and at once runs invokeSuspend on it with Unit. All four
 * branches do the same work and give the same kind of state, so the variant only tells instances
 * apart.
 */
package com.renvivo.camera.manual.compose.features.main.camera;

import com.renvivo.camera.manual.compose.domain.model.AppInfo;
import com.renvivo.camera.manual.compose.domain.model.GeneralSettings;
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SettingsUiStateMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public final int variant;
   /**
    * Set by invoke on the new instance before invokeSuspend reads them.
    */
   public GeneralSettings settings;
   public AppInfo appInfo;

   /**
    * arity goes to SuspendLambda; invoke always passes 3, which matches its three parameters.
    */
   public SettingsUiStateMapper(int arity, int variant, Continuation completion) {
      super(arity, completion);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      int currentVariant = this.variant;
      final GeneralSettings generalSettings = (GeneralSettings)first;
      final AppInfo info = (AppInfo)second;
      final Continuation completion = (Continuation)third;
      final SettingsUiStateMapper mapper;
      // Each call writes to its own new instance, so two calls never share fields. For example,
      // variant 7 hits the default case and builds a mapper with variant 3.
      switch (currentVariant) {
         case 0:
            mapper = new SettingsUiStateMapper(3, 0, completion);
            mapper.settings = generalSettings;
            mapper.appInfo = info;
            return mapper.invokeSuspend(Unit.INSTANCE);
         case 1:
            mapper = new SettingsUiStateMapper(3, 1, completion);
            mapper.settings = generalSettings;
            mapper.appInfo = info;
            return mapper.invokeSuspend(Unit.INSTANCE);
         case 2:
            mapper = new SettingsUiStateMapper(3, 2, completion);
            mapper.settings = generalSettings;
            mapper.appInfo = info;
            return mapper.invokeSuspend(Unit.INSTANCE);
         default:
            mapper = new SettingsUiStateMapper(3, 3, completion);
            mapper.settings = generalSettings;
            mapper.appInfo = info;
            return mapper.invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.variant) {
      case 0: {
         GeneralSettings current = this.settings;
         AppInfo info = this.appInfo;
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // throwOnFailure rethrows if result holds a failure. invoke always passes Unit, so on
         // that path this returns normally and nothing suspends.
         ResultKt.throwOnFailure(result);
         return new SettingsUiState(current, info, false);
      }
      case 1: {
         GeneralSettings current = this.settings;
         AppInfo info = this.appInfo;
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         return new SettingsUiState(current, info, false);
      }
      case 2: {
         GeneralSettings current = this.settings;
         AppInfo info = this.appInfo;
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         return new SettingsUiState(current, info, false);
      }
      default: {
         GeneralSettings current = this.settings;
         AppInfo info = this.appInfo;
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         return new SettingsUiState(current, info, false);
      }
      }
   }
}
