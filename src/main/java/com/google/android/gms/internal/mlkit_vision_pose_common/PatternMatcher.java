package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.Arrays;

import queues.StateQueue;

/**
 * Keeps the instructions reached at the current and next position in two StateQueues. A pool of
 * IntArrayHolder objects lets states be reused instead of allocated at each step.
 */
public final class PatternMatcher {
 /**
  * Number of reusable states currently held in statePool.
  */
 public int poolSize;
 public IntArrayHolder[] statePool = new IntArrayHolder[10];
 public int captureCount;
 public int[] captures;
 public boolean matched;

 public final androidx.compose.ui.text.input.h_2 textInput;
 public final StateQueue activeStates;
 public final StateQueue nextStates;
 public final CompiledPattern program;
 public PatternMatcher parent;

 public PatternMatcher(CompiledPattern expr) {
  textInput = expr.prog;
  this.program = expr;
  activeStates = new StateQueue(textInput.b, 5);
  nextStates = new StateQueue(textInput.b, 5);
  int q = textInput.e;
  // There are always at least two capture slots, even when textInput.e is 0 or 1.
  captures = new int[q < 2 ? 2 : q];
 }

 /**
  * The queues, the pool array and the captures array are shared with parent. poolSize, matched and
  * captureCount are copied values, so later changes to them stay local to each matcher.
  */
 public PatternMatcher(final PatternMatcher parent) {
  program = parent.program;
  textInput = parent.textInput; // keine Kopie
  activeStates = parent.activeStates;
  nextStates = parent.nextStates;
  statePool = parent.statePool;
  poolSize = parent.poolSize;
  matched = parent.matched;
  captures = parent.captures;
  captureCount = parent.captureCount;
 }

 /**
  * Returns the states from startIndex on to the pool and empties the queue.
  */
 public final void recycleStates(StateQueue states, int startIndex) {
  // This is the room the pool needs after the loop. Example: size 8, startIndex 2 and poolSize 3
  // need 9 slots. When the array grows, it at least doubles.
  int extraSize = states.size - startIndex + poolSize;
  if (statePool.length < extraSize) {
   statePool = Arrays.copyOf(statePool, Math.max(statePool.length + statePool.length, extraSize));
  }
  while (startIndex < states.size) {
   IntArrayHolder state = ((IntArrayHolder[]) states.entries)[startIndex];
   // Slots for instructions that hold no state are null and are skipped.
   if (state != null) {
    statePool[poolSize++] = state;
   }
   startIndex++;
  }
  // Only size is reset. Old entries stay in the arrays and are overwritten when the slots are
  // reused.
  states.size = 0;
 }

/**
* Adds the instruction previousStateId and every instruction reachable from it to newStates.
*
* @param newStates        the queue of reached states
* @param previousStateId the instruction to add; 0 adds nothing
* @param newStartPos      the current position, stored into capture slots
* @param params          the capture positions
* @param cflag            the flags that are currently satisfied
* @param existingState  a state object that can be reused, or {@code null}
* @return the state object that is still free for reuse, or {@code null}
*/
 public final IntArrayHolder matchStep(StateQueue newStates, final int previousStateId, int newStartPos, final int[] params, int cflag, IntArrayHolder existingState) {
  if (previousStateId == 0) {
   return existingState;
  }

  int newStatePos = newStates.size;
  // This is a sparse-set membership test. The index must fall inside the used part, and the dense
  // slot must point back to the same id. Because of that, stale sparseIndex values never need
  // clearing.
  if (((int[]) newStates.sparseIndex)[previousStateId] < newStatePos && ((int[]) newStates.denseIds)[((int[]) newStates.sparseIndex)[previousStateId]] == previousStateId) {
   return existingState; // duplicate
  }

  // cache state set id
  newStates.size = newStatePos + 1;
  ((int[]) newStates.sparseIndex)[previousStateId] = newStatePos;
  ((IntArrayHolder[]) newStates.entries)[newStatePos] = null;
  ((int[]) newStates.denseIds)[newStatePos] = previousStateId;

  // The instruction was registered before its successors are followed, so a loop back to it stops
  // at the duplicate check.
  Instruction curState = ((Instruction[]) textInput.c)[previousStateId];
  switch (curState.opcode) {
   case 1:
   case 2:
    // follow both successors
    existingState = matchStep(newStates, curState.out, newStartPos, params, cflag, existingState);
    existingState = matchStep(newStates, curState.arg, newStartPos, params, cflag, existingState);
    break;
   case 3:
    // record the position in a capture slot while following the successor
    if (curState.arg < captureCount) {
     // The old value is restored after the recursion, so the other branches see the captures
     // unchanged. Passing null keeps existingState for later siblings, because states under this
     // capture need their own copy of params.
     int tmp = params[curState.arg];
     params[curState.arg] = newStartPos;
     matchStep(newStates, curState.out, newStartPos, params, cflag, null);
     params[curState.arg] = tmp;
    } else {
     existingState = matchStep(newStates, curState.out, newStartPos, params, cflag, existingState);
    }
    break;
   case 4:
    // follow only if all required flags are set
    if ((curState.arg & ~cflag) != 0) {
     break;
    }
    existingState = matchStep(newStates, curState.out, newStartPos, params, cflag, existingState);
    break;
   // The instruction is recorded with no state, and nothing is followed from it.
   case 5:
    break;
   case 6:
   case 8:
   case 9:
   case 10:
   case 11:

    // reuse old state, if available
    final IntArrayHolder newState;
    // existingState is used first, then the pool. A new holder is allocated only when both are
    // empty.
    if (existingState == null) {
     if (poolSize > 0) {
      newState = statePool[--poolSize];
     } else {
      newState = new IntArrayHolder(captures.length);
     }
     newState.node = curState;
    } else {
     existingState.node = curState;
     newState = existingState;
    }
    // Only the first captureCount slots are copied. The copy is skipped when the holder already
    // uses params as its array.
    if (captureCount > 0 && newState.captures != params) {
     System.arraycopy(params, 0, newState.captures, 0, captureCount);
    }
    ((IntArrayHolder[]) newStates.entries)[newStatePos] = newState;
    // The reused holder is consumed here and must not be handed back to the caller.
    existingState = null;
    break;
   case 7:
    existingState = matchStep(newStates, curState.out, newStartPos, params, cflag, existingState);
    break;
   default:
    // Any opcode outside 1 to 11 is rejected.
    throw new IllegalStateException("unhandled");
  }
  return existingState;
 }
}
