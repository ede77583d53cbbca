/*
 * Serves as a zero-argument factory for default values, with the result chosen by kind. Depending
 * on kind, invoke returns a value from a billing-screen helper, a fresh UUID string or random int,
 * Unit, a kotlin.Unit serial descriptor built on the spot, the INSTANCE of a primitive class, a
 * haptic or serializer wrapper, or a ThemeColors set. Several kinds return null, and kinds 17 and
 * 18 throw instead of returning. Nothing is cached, so kinds that construct objects produce a new
 * one on each call.
 */
package androidx.compose.runtime.tooling;

import android.view.inputmethod.InputMethodManager;

import androidx.activity.ImmLeaksCleaner;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.SpanStyleKt;

import ba.Unit;

import ca.ArrayUtils;

import com.renvivo.camera.manual.compose.features.billing.BillingPlanCardKt;
import com.renvivo.camera.manual.compose.features.billing.BillingScreenKt;
import com.renvivo.camera.manual.compose.features.billing.BillingSuccessScreenKt;
import com.renvivo.camera.manual.compose.features.billing.PrimaryGoldButtonKt;

import app.callbacks2.NoOpHolder;

import e.LocalHolderK;
import e.LocalHolderL;

import f2.LocalHolderF;

import fd.StringSearch;

import java.util.UUID;

import sa.SeedHolder;
import sa.SeedSource;

import ud.BuiltSerialDescriptor;
import ud.ClassDescriptorBuilder;
import ud.ObjectDescriptor;
import ud.StructureKind;

import u8.HapticFeedbackValue;

import wd.SerializerContext;
import wd.SerializerHolder;
import wd.SerializerWrapper;

import x1.LocalHolderX;

import xd.PrimitiveA;
import xd.PrimitiveB;
import xd.PrimitiveC;
import xd.PrimitiveD;
import xd.PrimitiveE;

import theme.ThemeColors;

import pa.VoidAction;

public final class DefaultValueProvider implements VoidAction {
    // Selects which lambda body invoke runs
    public final int kind;

    /**
     * The argument is neither stored nor read; this constructor only fixes kind at 21.
     */
    public DefaultValueProvider(SerializerContext serializerContext) {
        this.kind = 21;
    }

    public DefaultValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CompositionErrorContextKt.a();
            case 1:
                return InspectionTablesKt.a();
            case 2:
                return SpanStyleKt.a();
            case 3:
                return BillingPlanCardKt.emptyClickAction();
            case 4:
                return BillingScreenKt.emptyAction();
            case 5:
                return BillingScreenKt.emptyVoidAction();
            case 6:
                return BillingScreenKt.emptyBillingCallback();
            case 7:
                return BillingScreenKt.emptyDestinationListener();
            case 8:
                return BillingSuccessScreenKt.noOp();
            case 9:
                return PrimaryGoldButtonKt.noOpAction();
            case 10:
                // Makes InputMethodManager's hidden fields accessible; falls back when any is missing
                NoOpHolder noOpHolder;
                // The lookups run in order and only NoSuchFieldException is caught, so the first
                // missing field skips the rest and yields the shared NoOpHolder.INSTANCE; if all
                // three fields exist, each call returns a new NoOpHolder.
                int cleanerX = ImmLeaksCleaner.x;
                try {
                    InputMethodManager.class.getDeclaredField("mServedView").setAccessible(true);
                    InputMethodManager.class.getDeclaredField("mNextServedView").setAccessible(true);
                    InputMethodManager.class.getDeclaredField("mH").setAccessible(true);
                    noOpHolder = new NoOpHolder();
                } catch (NoSuchFieldException e) {
                    noOpHolder = NoOpHolder.INSTANCE;
                }
                return noOpHolder;
            case 11:
                // A fresh random UUID string is generated on every call.
                return UUID.randomUUID().toString();
            case 12:
                return Unit.INSTANCE;
            case 13:
                {
                    // Kinds 13, 14, 15 and 22 only read the holder's static local and always
                    // return null.
                    ProvidableCompositionLocal local = LocalHolderK.local;
                    return null;
                }
            case 14:
                {
                    ProvidableCompositionLocal local = LocalHolderL.local;
                    return null;
                }
            case 15:
                {
                    ProvidableCompositionLocal local = LocalHolderF.local;
                    return null;
                }
            case 16:
                SeedSource seedSource = SeedHolder.seed;
                // If nextInt(bound) yields 0 to bound - 1, as java.util.Random does, the result
                // runs from 65536 up to 2147418111 + 65536 = 2147483647, exactly
                // Integer.MAX_VALUE, so the sum does not overflow.
                return Integer.valueOf(SeedHolder.random.current().nextInt(2147418112) + 65536);
            case 17:
                // Kinds 17 and 18 never return a value; invoking them throws with a message naming
                // the absent CompositionLocal.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 18:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 19:
                return new HapticFeedbackValue(true);
            case 20:
                // Wraps the holder's static value in a new SerializerWrapper on each call.
                return new SerializerWrapper(SerializerHolder.value);
            case 21:
                {
                    // Builds the serial descriptor for kotlin.Unit
                    StructureKind structureKind = StructureKind.OBJECT;
                    ObjectDescriptor[] typeParameters = new ObjectDescriptor[0];
                    // With the fixed name and the OBJECT kind, neither precondition check can
                    // throw here.
                    if (StringSearch.isBlank("kotlin.Unit")) {
                        throw new IllegalArgumentException("Blank serial names are prohibited");
                    }
                    if (structureKind.equals(StructureKind.CLASS)) {
                        throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    }
                    ClassDescriptorBuilder builder = new ClassDescriptorBuilder("kotlin.Unit");
                    // The element count is taken from the builder's element names, to which
                    // nothing is added here, and the empty type-parameter array becomes the
                    // type-parameter list.
                    return new BuiltSerialDescriptor("kotlin.Unit", structureKind, builder.elementNames.size(), ArrayUtils.toList(typeParameters), builder);
                }
            case 22:
                {
                    ProvidableCompositionLocal local = LocalHolderX.local;
                    return null;
                }
            case 23:
                // Kinds 23 to 27 return the INSTANCE field of each primitive class rather than
                // constructing anything.
                return PrimitiveA.INSTANCE;
            case 24:
                return PrimitiveB.INSTANCE;
            case 25:
                return PrimitiveC.INSTANCE;
            case 26:
                return PrimitiveD.INSTANCE;
            case 27:
                return PrimitiveE.INSTANCE;
            default:
                // Any kind above 27 or below 0 builds a new ThemeColors from six packed color
                // longs on every call.
                return new ThemeColors(ColorKt.Color(4294945600L), ColorKt.Color(4294916912L), ColorKt.Color(4279242254L), ColorKt.Color(4279899667L), ColorKt.Color(4294307818L), ColorKt.Color(4289767580L));
        }
    }
}
