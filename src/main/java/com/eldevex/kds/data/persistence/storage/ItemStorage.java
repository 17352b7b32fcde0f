/*
 * Holds every item from the ItemDao in memory. onInitialize reads all items outside the lock, then
 * clears and refills the same list under lock, so the items list object is never replaced.
 */
package com.eldevex.kds.data.persistence.storage;

import app.db.ItemDao;

import com.eldevex.kds.domain.model.Item;

import java.util.LinkedList;
import java.util.List;

public final class ItemStorage extends StorageInitializer {
    public final LinkedList<Item> items = new LinkedList<>();
    public final Object lock = new Object();
    public final ItemDao itemRepository;

    public ItemStorage(ItemDao itemRepository) {
        this.itemRepository = itemRepository;
    }

    @Override
    public final void onInitialize() {
        List<Item> list = this.itemRepository.getAll();
        synchronized (this.lock) {
            this.items.clear();
            this.items.addAll(list);
        }
    }
}
