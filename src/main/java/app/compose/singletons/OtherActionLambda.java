package app.compose.singletons;

import com.renvivo.camera.manual.compose.features.main.models.OtherAction;

/**
 * The variant picks what onAction receives: 0–4 an OtherAction, 5–10 a fixed Boolean, anything
 * else an empty string. The callback must accept all three types. Callers rely on these indices,
 * so keep them stable.
 */
public final class OtherActionLambda implements pa.a_2 {

  public final int variant;
  public final pa.k_2 onAction;


  public OtherActionLambda(pa.k_2 onAction, int variant) {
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
    return ba.b0_2.a;
  }
}
