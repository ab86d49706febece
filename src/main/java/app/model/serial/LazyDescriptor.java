package app.model.serial;

import descriptor.SerialElement;

import kind.GatewayJson;

import functions.Action;

/**
 * Forwards every descriptor query, except nullability and inline status, to the SerialElement
 * produced by the stored action.
 */
public final class LazyDescriptor implements SerialElement {

    public final kotlin.e_2 lazyDescriptor;

    public LazyDescriptor(Action action) {
        // The action must yield a SerialElement, or getLazyDescriptor fails its cast.
        this.lazyDescriptor = kotlin.g_2.c(action);
    }

    public final SerialElement getLazyDescriptor() {
        return (SerialElement) this.lazyDescriptor.getValue();
    }

    @Override
    public final boolean isNullable() {
        // Always false, whatever the wrapped descriptor reports.
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final int elementsCount() {
        return getLazyDescriptor().elementsCount();
    }

    @Override
    public final String getElementName(int i) {
        return getLazyDescriptor().getElementName(i);
    }

    @Override
    public final SerialElement getElementDescriptor(int i) {
        return getLazyDescriptor().getElementDescriptor(i);
    }

    @Override
    public final String serialName() {
        return getLazyDescriptor().serialName();
    }

    @Override
    public final boolean isElementOptional(int i) {
        return getLazyDescriptor().isElementOptional(i);
    }

    @Override
    public final GatewayJson getKind() {
        return getLazyDescriptor().getKind();
    }
}
