/*
 * Puts off building a SerialDescriptor until a query needs it. The stored action runs on the first
 * forwarded call, and its result answers that call and every later one.
 */
package app.model.serial;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.descriptors.SerialKind;

import kotlin.jvm.functions.Function0;

/**
 * Forwards every descriptor query, except nullability and inline status, to the SerialDescriptor
 * produced by the stored action.
 */
public final class LazyDescriptor implements SerialDescriptor {

    /**
     * kotlin.lazy defaults to synchronized mode, so concurrent first queries run the action once;
     * if the action throws, the value stays unset and the next query tries again.
     */
    public final kotlin.Lazy lazyDescriptor;

    /**
     * No work happens here; the action is only stored.
     */
    public LazyDescriptor(Function0 action) {
        // The action must yield a SerialDescriptor, or getLazyDescriptor fails its cast.
        this.lazyDescriptor = kotlin.LazyKt.lazy(action);
    }

    public final SerialDescriptor getLazyDescriptor() {
        return (SerialDescriptor) this.lazyDescriptor.getValue();
    }

    @Override
    public final boolean isNullable() {
        // Answered without running the action, as isInline is, so a wrapped descriptor that is
        // nullable or inline is still reported as neither.
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final int getElementsCount() {
        return getLazyDescriptor().getElementsCount();
    }

    @Override
    public final String getElementName(int i) {
        return getLazyDescriptor().getElementName(i);
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        return getLazyDescriptor().getElementDescriptor(i);
    }

    @Override
    public final String getSerialName() {
        return getLazyDescriptor().getSerialName();
    }

    @Override
    public final int getElementIndex(String name) {
        return getLazyDescriptor().getElementIndex(name);
    }

    @Override
    public final java.util.List<java.lang.annotation.Annotation> getElementAnnotations(int i) {
        return getLazyDescriptor().getElementAnnotations(i);
    }

    @Override
    public final java.util.List<java.lang.annotation.Annotation> getAnnotations() {
        return getLazyDescriptor().getAnnotations();
    }

    @Override
    public final boolean isElementOptional(int i) {
        return getLazyDescriptor().isElementOptional(i);
    }

    @Override
    public final SerialKind getKind() {
        return getLazyDescriptor().getKind();
    }
}
