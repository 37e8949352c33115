/*
 * Exercises WechatMessageHandlerChain with RecordingHandlers that accept every message and append
 * to the shared calls list. This shows the run order by ascending priority, the stop after the
 * first handler unless continueOnMatch is set, the stop on a false result, and how exceptions are
 * passed to handleException.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler;

import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class WechatMessageHandlerChainTest {

    private final List<String> calls = new ArrayList<>();

    private final BaseReceiveMessageDTO message = new BaseReceiveMessageDTO();

    @Test
    void runsHandlersByPriorityAndStopsAfterTheFirstUnlessContinueOnMatch() throws Exception {
        // The handlers are listed late-first, so a result of early alone proves the chain orders
        // by priority, lower number first.
        WechatMessageHandlerChain chain = new WechatMessageHandlerChain(new ArrayList<>(List.of(
                new RecordingHandler("late", 200, true, null), new RecordingHandler("early", 10, true, null))));

        chain.handle(message);
        assertThat(calls).containsExactly("early");

        calls.clear();
        // setContinueOnMatch returns the chain itself, so it can be chained into handle.
        chain.setContinueOnMatch(true).handle(message);
        assertThat(calls).containsExactly("early", "late");
    }

    @Test
    void falseResultStopsTheChain() throws Exception {
        // Even with continueOnMatch set, a false result ends the chain, so next never runs.
        WechatMessageHandlerChain chain = new WechatMessageHandlerChain(new ArrayList<>(List.of(
                new RecordingHandler("stop", 10, false, null), new RecordingHandler("next", 20, true, null))))
                .setContinueOnMatch(true);

        chain.handle(message);

        assertThat(calls).containsExactly("stop");
    }

    @Test
    void exceptionGoesToHandleExceptionAndIsRethrownUnlessContinueOnMatch() throws Exception {
        IllegalStateException failure = new IllegalStateException("broken");
        WechatMessageHandlerChain chain = new WechatMessageHandlerChain(new ArrayList<>(List.of(
                new RecordingHandler("failing", 10, true, failure), new RecordingHandler("next", 20, true, null))));

        // Without continueOnMatch, the same exception object is rethrown, but only after
        // handleException has recorded it.
        assertThatThrownBy(() -> chain.handle(message)).isSameAs(failure);
        assertThat(calls).containsExactly("failing", "failing handled broken");

        calls.clear();
        // With continueOnMatch, the exception is recorded and swallowed, and the next handler
        // still runs.
        chain.setContinueOnMatch(true).handle(message);
        assertThat(calls).containsExactly("failing", "failing handled broken", "next");
    }

    /**
     * An inner class so that it can append to the test's calls list. The name, priority, result
     * and optional failure fixed at construction decide every call.
     */
    private class RecordingHandler extends WechatMessageHandler<BaseReceiveMessageDTO> {

        private final String name;
        private final int priority;
        private final boolean result;
        private final RuntimeException failure;

        RecordingHandler(String name, int priority, boolean result, RuntimeException failure) {
            this.name = name;
            this.priority = priority;
            this.result = result;
            this.failure = failure;
        }

        @Override
        public boolean support(BaseReceiveMessageDTO message) {
            return true;
        }

        @Override
        public boolean processMessage(BaseReceiveMessageDTO convertedMessage) {
            calls.add(name);
            if (failure != null) {
                // The given RuntimeException is thrown as is, which is why the test can expect the
                // very same object.
                throw failure;
            }
            return result;
        }

        @Override
        public void handleException(BaseReceiveMessageDTO message, Exception exception) {
            calls.add(name + " handled " + exception.getMessage());
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public String getHandlerName() {
            return name;
        }
    }
}
