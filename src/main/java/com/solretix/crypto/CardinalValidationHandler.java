/*
 * Validates challenge indicators and either starts a challenge screen or reports an SdkError to a
 * ValidationCallback. sendErrorAndFinish is the single reporting path for both error codes: it
 * logs through the shared EventLogger and, when a callback exists, delivers an ERROR response.
 * Between steps, both methods update the static stateA and stateB counters from each other.
 */
package com.solretix.crypto;

import android.app.Activity;

import com.solretix.cardinalmobilesdk.models.CardinalActionCode;
import com.solretix.cardinalmobilesdk.models.ValidateResponse;

import challenge.ChallengeStarter;
import error.SdkError;
import transaction.TransactionConfig;
import validation.ValidationCallback;

public final class CardinalValidationHandler extends ChallengeStarter {
    /**
     * Obtained once in the static initializer; sendErrorAndFinish records each error through it.
     */
    public static final EventLogger logger;
    /**
     * stateA and stateB are recomputed from each other with bitwise arithmetic and % 128, and the
     * parity of each new value picks the branch that follows.
     */
    public static int stateA;
    public static int stateB;

    static {
        stateB = 1;
        logger = EventLogger.getInstance();
        int current = CardinalValidationHandler.stateA;
        int doubled = (current ^ 0x6b | current & 0x6b) << 1;
        int negated = -(~current & 0x6b | current & ~0x6b);
        int next = (doubled & negated) + (negated | doubled);
        stateB = next % 128;
        int parity = next % 2;
    }

    // A status of "Y" or "N" is reported as error 10607; otherwise the challenge starts only when the ui indicator is "N".
    public static void processValidation(ChallengeData data, Activity activity, TransactionConfig config, ValidationCallback callback, String reference) {
        int current = CardinalValidationHandler.stateA;
        int next = (current & 7) + (current | 7);
        CardinalValidationHandler.stateB = next % 128;
        // Breaking out of this block jumps to the 10607 report below; every path that stays inside
        // ends in a return or a throw.
        invalid: {
            if (next % 2 == 0) {
                // equalsIgnoreCase also matches "y"; a null statusIndicator throws
                // NullPointerException here.
                boolean completed = data.statusIndicator.equalsIgnoreCase("Y");
                int crash = 95 / 0;
                if (completed) {
                    break invalid;
                }
            } else if (data.statusIndicator.equalsIgnoreCase("Y")) {
                break invalid;
            }
            int current2 = CardinalValidationHandler.stateA;
            int masked = current2 & 0x13;
            int next2 = ((current2 | 0x13) & ~masked) - ~-(-(masked << 1)) - 1;
            CardinalValidationHandler.stateB = next2 % 128;
            if (next2 % 2 == 0) {
                boolean declined = data.statusIndicator.equalsIgnoreCase("N");
                int crash = 44 / 0;
                if (declined) {
                    break invalid;
                }
            } else if (data.statusIndicator.equalsIgnoreCase("N")) {
                break invalid;
            }
            // The ui indicator is checked only when the status is neither "Y" nor "N" in any case;
            // ui "N" leads to the challenge, and any other value leads to error 10608.
            if (data.uiIndicator.equalsIgnoreCase("N")) {
                int counter = CardinalValidationHandler.stateB;
                int next3 = ((counter | 0x56) << 1) - (counter ^ 0x56) - 1;
                CardinalValidationHandler.stateA = next3 % 128;
                if (next3 % 2 != 0) {
                    // startChallenge receives only the config's challenge parameters, not the
                    // whole config.
                    ChallengeStarter.startChallenge(activity, data, config.challengeParameters);
                    throw null;
                }
                ChallengeStarter.startChallenge(activity, data, config.challengeParameters);
                return;
            }
            // Passes the caller's reference through, so the logger sees which request failed.
            sendErrorAndFinish(callback, new SdkError(10608), activity, config, reference);
            int next4 = CardinalValidationHandler.stateA + 46;
            int next5 = ~next4 + (next4 << 1);
            CardinalValidationHandler.stateB = next5 % 128;
            int parity = next5 % 2;
            return;
        }
        sendErrorAndFinish(callback, new SdkError(10607), activity, config, reference);
        int current3 = CardinalValidationHandler.stateA;
        int masked2 = current3 & 0x49;
        int next6 = ((current3 ^ 0x49 | masked2) << 1) - ~-((current3 | 0x49) & ~masked2) - 1;
        CardinalValidationHandler.stateB = next6 % 128;
        if (next6 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Records the error code as a decimal string, its description and the reference first, so
     * SdkError(10607) becomes recordError("10607", description, reference). Only a non-null
     * callback also gets the config details logged and an ERROR response delivered.
     */
    public static void sendErrorAndFinish(ValidationCallback callback, SdkError error, Activity activity, TransactionConfig config, String reference) {
        int current = CardinalValidationHandler.stateB;
        int next = ((current | 0x29) << 1) - (~current & 0x29 | current & ~0x29);
        CardinalValidationHandler.stateA = next % 128;
        int parity = next % 2;
        String description = error.description;
        int code = error.code;
        EventLogger log = CardinalValidationHandler.logger;
        report: {
            if (parity != 0) {
                log.recordError(String.valueOf(code), description, reference);
                int crash = 61 / 0;
                if (callback == null) {
                    break report;
                }
            } else {
                log.recordError(String.valueOf(code), description, reference);
                if (callback == null) {
                    break report;
                }
            }
            // Wraps CardinalActionCode.ERROR with the same SdkError that was logged.
            ValidateResponse validateResponse = new ValidateResponse(CardinalActionCode.ERROR, error);
            // config.details must be non-null here, because toString is called on it.
            log.recordEvent(config.details.toString());
            // The callback gets the application context rather than the activity, plus an empty
            // string as its third argument.
            callback.onValidated(activity.getApplicationContext(), validateResponse, "");
            int next2 = CardinalValidationHandler.stateB + 45;
            CardinalValidationHandler.stateA = next2 % 128;
            int parity2 = next2 % 2;
        }
        int current2 = CardinalValidationHandler.stateB;
        int next3 = ((current2 ^ 5 | current2 & 5) << 1) - ~-(~current2 & 5 | current2 & ~5) - 1;
        CardinalValidationHandler.stateA = next3 % 128;
        if (next3 % 2 != 0) {
            throw null;
        }
    }
}
