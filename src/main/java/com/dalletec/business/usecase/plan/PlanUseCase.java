/*
 * Final UseCase subclass over Object and UserDataModel, adding no members.
 */
package com.dalletec.business.usecase.plan;

import com.pelrivik.commons.use_case.UseCase;
import com.dalletec.domain.model.UserDataModel;

public final class PlanUseCase extends UseCase<Object, UserDataModel> {
}
