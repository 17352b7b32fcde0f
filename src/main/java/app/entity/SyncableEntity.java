/*
 * Marker subinterface of EditableEntity that adds no members.
 */
package app.entity;

public interface SyncableEntity extends EditableEntity {
}
