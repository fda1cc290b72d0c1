/*
 * Interface that declares no members, so implementers take on no obligations.
 */
package com.dalletec.business.usecase.feedback;

public abstract interface FeedbackUseCase {
}
