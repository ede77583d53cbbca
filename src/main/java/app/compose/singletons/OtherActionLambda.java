/*
 * Click handler that feeds a fixed value into the captured onAction, chosen by variant. Cases 0 to
 * 4 send an OtherAction constant, cases 5 to 10 send a Boolean, and any other variant sends an
 * empty string.
 */
package app.compose.singletons;

import com.renvivo.camera.manual.compose.features.main.models.OtherAction;

public final class OtherActionLambda implements kotlin.jvm.functions.Function0 {

  public final int variant;
  public final kotlin.jvm.functions.Function1 onAction;


  public OtherActionLambda(kotlin.jvm.functions.Function1 onAction, int variant) {
    this.variant = variant;
    this.onAction = onAction;
  }

  @Override
  public final Object invoke() {
    switch (variant) {
      case 0:
        this.onAction.invoke(OtherAction.RESET_DATA);
        break;
      case 1:
        this.onAction.invoke(OtherAction.PERMISSION);
        break;
      case 2:
        this.onAction.invoke(OtherAction.APP_INFO);
        break;
      case 3:
        this.onAction.invoke(OtherAction.USER_GUIDE);
        break;
      case 4:
        this.onAction.invoke(OtherAction.RATE_APP);
        break;
      // TRUE goes out for 5 and 8 and FALSE for 6, 7, 9 and 10. One Function1 field therefore
      // serves callbacks that take different argument types, depending on the variant.
      case 5:
        this.onAction.invoke(Boolean.TRUE);
        break;
      case 6:
        this.onAction.invoke(Boolean.FALSE);
        break;
      case 7:
        this.onAction.invoke(Boolean.FALSE);
        break;
      case 8:
        this.onAction.invoke(Boolean.TRUE);
        break;
      case 9:
        this.onAction.invoke(Boolean.FALSE);
        break;
      case 10:
        this.onAction.invoke(Boolean.FALSE);
        break;
      default:
        this.onAction.invoke("");
        break;
    }
    return kotlin.Unit.INSTANCE;
  }
}
