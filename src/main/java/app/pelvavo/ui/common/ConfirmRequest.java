/*
 * Immutable value holding a prompt title, the authenticator types the user may confirm with, and
 * the prompt content; all three are required and fixed at construction.
 */
package app.pelvavo.ui.common;


public final class ConfirmRequest {
    public static final int $stable = 8;

    private final String title;
    private final int allowedAuthenticators;
    private final PromptContent content;

    public ConfirmRequest(String title, int allowedAuthenticators, PromptContent content) {

        // getClass() throws NullPointerException on a null argument before any field is assigned.
        title.getClass();
        content.getClass();
        this.title = title;
        this.allowedAuthenticators = allowedAuthenticators;
        this.content = content;
    }

    public final int getAllowedAuthenticators() {
        return this.allowedAuthenticators;
    }

    public final PromptContent getContent() {
        return this.content;
    }

    public final String getTitle() {
        return this.title;
    }
}
