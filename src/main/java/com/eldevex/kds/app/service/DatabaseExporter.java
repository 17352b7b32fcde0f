/*
 * Dumps every entity box listed by entityClasses into one JSON file under the app's private
 * dbexport directory and returns it as a FileEntry. The constructor prepares the directory and a
 * Gson set up with snake_case names and an annotation filter. exportDatabase then writes an
 * opening brace, one "key":[...] pair per map entry and a closing brace, streaming each piece
 * through a 1 KB buffer. The file is named from the venue name, the session terminal and the
 * current time.
 */
package com.eldevex.kds.app.service;

import app.functional.DateUtils2;
import app.kds.sync2.BillSource;
import app.kds.sync2.SessionManager;
import app.kds.sync2.StorageProvider;
import app.kds.sync2.TableState;
import callables.UnitOfWork;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldevex.kds.domain.model.FileEntry;

import io.objectbox.Cursor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DatabaseExporter implements BillSource {

    public final SessionManager appInfo;
    public final StorageProvider entityClasses;
    public final TableState session;
    public final UnitOfWork boxStore;
    public final Gson gson;

    public final File exportDir;

    public DatabaseExporter(final Context context, StorageProvider entityClasses, UnitOfWork boxStore, TableState session, SessionManager appInfo) {
        this.appInfo = appInfo;
        this.entityClasses = entityClasses;
        this.boxStore = boxStore;
        this.session = session;

        this.exportDir = new File(context.getFilesDir(), "/dbexport");

        // A directory that is missing and can't be made stops construction, so exportDatabase can
        // assume exportDir exists.
        if (!exportDir.exists() && !exportDir.mkdir()) {
            throw new IllegalStateException("DatabaseExporter can not createSelectActiveMenuUseCase dir:" + exportDir.getPath());
        }

        // Only fields marked with @Expose (or the entities' own mark of it, @JsonTransient) end up in the export.
        this.gson = new GsonBuilder()
                .setFieldNamingStrategy( com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES )
                .setExclusionStrategies(new com.google.gson.ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(com.google.gson.FieldAttributes field) {
                        return field.getAnnotation(com.google.gson.annotations.Expose.class) == null && field.getAnnotation(json.JsonTransient.class) == null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> type) {
                        // No class is skipped as a whole, because filtering happens field by
                        // field. Kept fields are written in lower case with underscores, so
                        // terminalName becomes terminal_name.
                        return false;
                    }
                })
                .create();
    }

    @Override
    public FileEntry exportDatabase() throws IOException {

        Date date = new Date();

        String appName = appInfo.getVenueName();
        // The name is appName_terminalUid_terminalCode_timestamp_DbGsonBackup, with spaces in the timestamp
        // replaced by "_". Two exports in the same second share a name, and FileOutputStream then
        // overwrites the earlier file.
        String backupFileName = appName+"_" + session.getTerminal().getUniqueId() +"_"+session.getTerminal().getPriority()+"_"+DateUtils2.formatDateAndTimeAndSecond(date).replace(" ","_")+"_DbGsonBackup";

        File backupFile = new File(exportDir, backupFileName);
        backupFile.createNewFile();

        OutputStream out = new FileOutputStream(backupFile);
        try {
        byte[] buffer = new byte[1024];
        InputStream in = new ByteArrayInputStream("{\n".getBytes());

        int read;
        while((read = in.read(buffer)) > 0){
            out.write(buffer, 0, read);
        }

        // Each entry's key must be a String, which becomes the JSON property name, and its value
        // must be an entity Class; other types fail the casts below.
        Set<? extends Map.Entry<?, ?>> entities = entityClasses.getEntityClasses().entrySet();
        // first keeps the comma off the opening pair. For keys orders then items the output is {,
        // a newline, "orders":[...], a comma and newline, "items":[...], a newline and }.
        boolean first = true;
        for(Map.Entry<?, ?> entityClass: entities) {
            io.objectbox.Box entityBox = boxStore.getStore().boxFor((Class) entityClass.getValue());
            // all entities of the box, read through a reader cursor that getAll releases itself
            List list = entityBox.getAll();

            String jsonObject = (first ? "\"" + (String) entityClass.getKey() + "\":" : ",\n\"" + (String) entityClass.getKey() + "\":") + gson.toJson(list);
            in = new ByteArrayInputStream(jsonObject.getBytes());
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            first = false;
        }

        in = new ByteArrayInputStream("\n}".getBytes());
        while((read = in.read(buffer)) > 0){
            out.write(buffer, 0, read);
        }

        out.flush();
        } finally {
            // The stream is closed even when a box read or a write throws, and the partly written
            // file then stays in exportDir.
            out.close();
        }

        // The returned entry pairs the file with the venue name and the terminal name from
        // appInfo.
        return new FileEntry(backupFile, appName, appInfo.getTerminalName());
    }
}
