/*
 * Forwards loader events to a GameScreen. With reverse set, onProgress reports to onActivity only
 * whether progress has reached max; otherwise it passes max and progress to onResize. Each failure
 * passes the resource name to expandVariables.
 */
package com.rennonex.ui.widget;

        class ProgressAdapter implements LoadListener {
            private final GameScreen target;
            private final boolean reverse;

            public ProgressAdapter(GameScreen screen, boolean reverse) {
                this.target = screen;
                this.reverse = reverse;
            }

            @Override
            public void onProgress(int max, int progress) {
                if (reverse) {
                    target.onActivity(progress >= max);
                } else {
                    target.onResize(max, progress);
                }
            }

            @Override
            public void onFailure(String resourceName, int max, int progress) {
                target.expandVariables(resourceName);
            }
        }
