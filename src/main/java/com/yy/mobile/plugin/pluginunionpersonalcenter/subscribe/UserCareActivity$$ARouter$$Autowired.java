/*
 * Copies the four Intent extras that UserCareActivity marks with @Autowired into its fields. Each
 * extra is read under the same name as its field. When an extra is absent, the field keeps the
 * value it already holds.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserCareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The target must be a UserCareActivity, otherwise this cast throws ClassCastException.
    UserCareActivity substitute = (UserCareActivity)target;
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The current field value is the default. For example, navId stays NAV_TAG_FIRST (0) when the
    // Intent has no "navId" extra.
    substitute.navId = substitute.getIntent().getIntExtra("navId", substitute.navId);
substitute.uid = substitute.getIntent().getLongExtra("uid", substitute.uid);
substitute.isAnchor = substitute.getIntent().getBooleanExtra("isAnchor", substitute.isAnchor);
substitute.isHaveBroadcastRemind = substitute.getIntent().getBooleanExtra("isHaveBroadcastRemind", substitute.isHaveBroadcastRemind);
  }
}
