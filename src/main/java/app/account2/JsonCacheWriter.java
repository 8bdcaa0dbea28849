/*
 * Serializes a parameter map to JSON and writes it to a file, as a two-argument suspend lambda run
 * in a CoroutineScope. The repository's queryCache adapter for queryMapType does the
 * serialization, and its context supplies the files directory. create and invoke start a fresh
 * copy sharing the same repository, map and path. The body never suspends and reports every
 * outcome through its return value, because every exception is caught.
 */
package app.account2;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.Unit;

public final class JsonCacheWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LayoutRepositoryImpl repository;

    public final String path;

    public final Map params;

    public JsonCacheWriter(LayoutRepositoryImpl repository, Map params, String path, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.params = params;
        this.path = path;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new JsonCacheWriter(this.repository, this.params, this.path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((JsonCacheWriter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Writes {@code params} as JSON to {@code path}, or to a new file under the "Query" directory when no path is
     * given. Returns the file path, or null on any failure.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        try {
            Map map = this.params;
            String json = null;
            try {
                // An exception from the adapter is swallowed and leaves json null; the check below
                // turns that into an exception, and the outer catch maps it to the null result.
                json = this.repository.queryCache.adapter(this.repository.queryMapType).toJson(map);
            } catch (Exception e) {
            }
            if (json == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            String path = this.path;
            File file;
            if (path == null) {
                File dir = new File(this.repository.context.getFilesDir(), "Query");
                if (!dir.isDirectory()) {
                    // The result of mkdir is not checked. If the directory cannot be made,
                    // createNewFile or writeText throws and the method returns null.
                    dir.mkdir();
                }
                // A random UUID file name gives each call its own file under Query, so two writes
                // without a path never target the same file.
                file = new File(dir, UUID.randomUUID().toString());
                if (!file.exists()) {
                    file.createNewFile();
                }
            } else {
                // With a caller-given path the parent directory must already exist; writeText
                // creates the file or truncates an existing one.
                file = new File(path);
            }
            // Writes the whole JSON string as UTF-8, replacing any earlier contents of the file.
            FilesKt.writeText(file, json, Charsets.UTF_8);
            return file.getPath();
        } catch (Exception e2) {
            return null;
        }
    }
}
