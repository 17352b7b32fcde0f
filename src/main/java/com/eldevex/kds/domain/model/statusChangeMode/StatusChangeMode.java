/*
 * Holds the ordered status lists that decide how an order may move between statuses. The
 * constructor leaves both lists empty, and the static factories fill them in a fixed order.
 * statuses holds every status the mode accepts, and transitionStatuses holds the ordered steps.
 * getNextStatus and getPreviousStatus walk transitionStatuses. containsStatus and canChangeTo test
 * a target against statuses, the last transition and the restricted flag, with rules picked by the
 * closing type.
 */
package com.eldevex.kds.domain.model.statusChangeMode;

import app.functional.Stream;
import app.kds.order.BillClosingType;
import app.kds.order.OrderStatus;

import java.util.LinkedList;
import java.util.List;

public abstract class StatusChangeMode {
    public final BillClosingType type;
    /**
     * Ordered steps for next and previous moves, in the order the factory adds them. getLastStatus
     * needs at least one entry.
     */
    public final LinkedList<OrderStatus> transitionStatuses = new LinkedList<>();
    /**
     * Membership set that may hold a status missing from transitionStatuses, such as READY when
     * the chef factory skips it.
     */
    public final LinkedList<OrderStatus> statuses = new LinkedList<>();
    public final boolean restricted;
    public final boolean reversed;

    public StatusChangeMode(boolean restricted, boolean reversed, BillClosingType type) {
        this.restricted = restricted;
        this.reversed = reversed;
        this.type = type;
    }

    /**
     * Adds NEW, IN_PROGRESS, READY and PACKED in that order when supported, whatever the input
     * order, and never RECEIVED. With skipReadyStatus, READY stays in statuses but not in
     * transitions, so getNextStatus(IN_PROGRESS) returns PACKED when PACKED is supported.
     */
    public static StatusChangeMode createChefStatusChangeMode(
            List<OrderStatus> supportedOrderStatuses,
            boolean skipReadyStatus,
            boolean statusChangeRestrictionEnabled,
            boolean reversed,
            BillClosingType closingType
    ) {
        final StatusChangeMode chefStatusChange = new ChefStatusChangeMode(statusChangeRestrictionEnabled, reversed, closingType);
        if (supportedOrderStatuses.contains(OrderStatus.NEW)) {
            chefStatusChange.statuses.add(OrderStatus.NEW);
            chefStatusChange.transitionStatuses.add(OrderStatus.NEW);
        }
        if (supportedOrderStatuses.contains(OrderStatus.IN_PROGRESS)) {
            chefStatusChange.statuses.add(OrderStatus.IN_PROGRESS);
            chefStatusChange.transitionStatuses.add(OrderStatus.IN_PROGRESS);
        }
        if (supportedOrderStatuses.contains(OrderStatus.READY)) {
            chefStatusChange.statuses.add(OrderStatus.READY);
            if (!skipReadyStatus) {
                chefStatusChange.transitionStatuses.add(OrderStatus.READY);
            }
        }
        if (supportedOrderStatuses.contains(OrderStatus.PACKED)) {
            chefStatusChange.statuses.add(OrderStatus.PACKED);
            chefStatusChange.transitionStatuses.add(OrderStatus.PACKED);
        }
        return chefStatusChange;

    }

    public static StatusChangeMode createNumericStatusChangeMode(
            List<OrderStatus> supportedOrderStatuses,
            NumericStatusRange numericStatusRange,
            boolean restricted,
            boolean reversed,
            BillClosingType closingType
    ) {
        final StatusChangeMode statusChange = new NumericStatusChangeMode(restricted, reversed, closingType);

        final List<OrderStatus> orderStatuses = new LinkedList<>();

        // A null range makes the switch throw NullPointerException.
        switch (numericStatusRange) {
            case NUMERIC_CHEF:
                orderStatuses.add(OrderStatus.NEW);
                orderStatuses.add(OrderStatus.IN_PROGRESS);
                orderStatuses.add(OrderStatus.READY);
                break;
            case NUMERIC_SPEND_PLACE:
                orderStatuses.add(OrderStatus.READY);
                orderStatuses.add(OrderStatus.PACKED);
                orderStatuses.add(OrderStatus.RECEIVED);
                break;
            case NUMERIC_ALL:
                orderStatuses.add(OrderStatus.NEW);
                orderStatuses.add(OrderStatus.IN_PROGRESS);
                orderStatuses.add(OrderStatus.READY);
                orderStatuses.add(OrderStatus.PACKED);
                orderStatuses.add(OrderStatus.RECEIVED);
                break;
        }

        // Filtering keeps the range order, so NUMERIC_SPEND_PLACE with only READY and RECEIVED
        // supported gives [READY, RECEIVED]. statuses then copies these transitions exactly.
        Stream.on(orderStatuses)
                .forEach(orderStatus -> {
                    if (supportedOrderStatuses.contains(orderStatus)) {
                        statusChange.transitionStatuses.add(orderStatus);
                    }
                });

        statusChange.statuses.addAll(statusChange.transitionStatuses);

        return statusChange;
    }


    /**
     * The chef factory takes skipReadyStatus before the restriction flag, so its call reorders the
     * arguments.
     */
    public static StatusChangeMode createRestaurantStatusChangeMode(
            List<OrderStatus> supportedOrderStatuses,
            RestaurantStatusRange restaurantStatusRange,
            boolean restricted,
            boolean reversed,
            boolean skipReadyStatus,
            BillClosingType closingType
    ) {
        switch (restaurantStatusRange) {
            case RESTAURANT_CHEF:
                return createChefStatusChangeMode(supportedOrderStatuses, skipReadyStatus, restricted, reversed, closingType);
            case RESTAURANT_RUNNER:
                return createRunnerStatusChangeMode(supportedOrderStatuses, restricted, reversed, closingType);
            // Any other non-null range fails here.
            default:
                throw new RuntimeException("Can't create StatusChangeMode");
        }
    }

    /**
     * Keeps only PACKED then RECEIVED, each one only if supported. With neither supported, both
     * lists stay empty.
     */
    public static StatusChangeMode createRunnerStatusChangeMode(
            List<OrderStatus> supportedOrderStatuses,
            boolean restricted,
            boolean reversed,
            BillClosingType closingType
    ) {
        final StatusChangeMode runnerStatusChange = new RunnerStatusChangeMode(restricted, reversed, closingType);
        if (supportedOrderStatuses.contains(OrderStatus.PACKED)) {
            runnerStatusChange.transitionStatuses.add(OrderStatus.PACKED);
        }
        if (supportedOrderStatuses.contains(OrderStatus.RECEIVED)) {
            runnerStatusChange.transitionStatuses.add(OrderStatus.RECEIVED);
        }
        runnerStatusChange.statuses.addAll(runnerStatusChange.transitionStatuses);
        return runnerStatusChange;
    }

    /**
     * Checks statuses, not transitions, so a skipped READY still counts.
     */
    public boolean containsStatus(OrderStatus status) {
        return statuses.contains(status);
    }

    /**
     * On an empty list, get(-1) throws IndexOutOfBoundsException.
     */
    public final OrderStatus getLastStatus() {
        return transitionStatuses.get(transitionStatuses.size() - 1);
    }

    /**
     * Example: with transitions [NEW, IN_PROGRESS, PACKED], IN_PROGRESS at index 1 gives PACKED,
     * while PACKED has no successor and is returned itself.
     */
    public final OrderStatus getNextStatus(OrderStatus status) {
        List<OrderStatus> statuses = transitionStatuses;
        int nextIndex = statuses.indexOf(status);
        // For a status not in the transitions, takes the first transition with a larger enum
        // ordinal. If none has a larger ordinal, the input is returned unchanged.
        if (nextIndex == -1) {
            for (OrderStatus newStatus : statuses) {
                if (newStatus.ordinal() > status.ordinal()) {
                    status = newStatus;
                    break;
                }
            }
        } else {
            nextIndex++;
            status = nextIndex < statuses.size() ? statuses.get(nextIndex) : status;
        }
        return status;
    }

    /**
     * Returns the preceding transition, or the input itself when it is first or absent from both
     * lists.
     */
    public final OrderStatus getPreviousStatus(OrderStatus status) {
        List<OrderStatus> statuses = transitionStatuses;

        int index = statuses.indexOf(status);
        if (index == -1 && this.statuses.contains(status)) {
            // supported but left out of the transitions: position after the last earlier transition
            index = 0;
            for (OrderStatus earlierStatus : statuses) {
                if (earlierStatus.ordinal() < status.ordinal()) {
                    index++;
                }
            }
        }
        // Example: if two earlier transitions were counted, index 2 becomes 1 and the second
        // transition is returned. A found index 0, or a missing status at -1, turns negative, so
        // the input is returned.
        index--;
        return index >= 0 ? statuses.get(index) : status;
    }

    /**
     * Compares getValue() results, with rules picked by the closing type's ordinal. forward and
     * force only matter for ordinals 0 and 1.
     */
    public final boolean canChangeTo(OrderStatus statusTo, boolean forward, boolean force) {
        switch (type.ordinal()) {
            case 0:
            case 1:
                if (forward) {
                    if (restricted) {
                        // A forced, restricted forward move accepts any target at or above the
                        // first status's value. An unforced one must be listed in statuses.
                        if (force) return statusTo.getValue() >= statuses.get(0).getValue();
                        else return statuses.contains(statusTo);
                    }
                    // An unrestricted forward move may reach at most the last transition's value.
                    return statusTo.getValue() <= getLastStatus().getValue();
                } else {
                    // A backward move only has to stay at or above the first status, whatever
                    // restricted is. statuses.get(0) throws if statuses is empty.
                    return statusTo.getValue() >= statuses.get(0).getValue();
                }
            // Ordinal 2 ignores both direction and force.
            case 2:
                if (restricted) {
                    return statuses.contains(statusTo);
                } else {
                    return statusTo.getValue() <= getLastStatus().getValue();
                }
            // Any other closing type allows every change.
            default:
                return true;
        }
    }
}
