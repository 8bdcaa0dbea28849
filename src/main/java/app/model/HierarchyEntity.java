/*
 * Value object for a path with creation and update stamps and a JSON payload, with field-by-field
 * equality, hashing and a readable text form. The constructor rejects null for all four fields.
 * path and createdAt are final, while updatedAt and json can be reassigned after construction;
 * doing so changes what equals and hashCode return for that instance.
 */
package app.model;

import com.quarilor.android.domain.models.MobileModel;
import app.article.DataClassHelpers;
import app.dispatch.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class HierarchyEntity implements MobileModel {
    public final String path;
    public final String createdAt;
    public String updatedAt;
    public String json;

    public HierarchyEntity(String path, String createdAt, String updatedAt, String json) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        Intrinsics.checkNotNullParameter(json, "json");
        this.path = path;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.json = json;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Compares the four fields in declaration order with null-safe equality, stopping at the first
     * difference; an object of any other class is never equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HierarchyEntity)) {
            return false;
        }
        HierarchyEntity hierarchyEntity = (HierarchyEntity) other;
        if (!Intrinsics.areEqual(path, hierarchyEntity.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(createdAt, hierarchyEntity.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(updatedAt, hierarchyEntity.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(json, hierarchyEntity.json)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with path's hash times 31, folds in createdAt and updatedAt through stringHashStep
        // with multiplier 31, then adds json's hash last with no further multiply. It uses the
        // same four fields as equals, so equal entities hash alike.
        return json.hashCode() + DataClassHelpers.stringHashStep(updatedAt, DataClassHelpers.stringHashStep(createdAt, path.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String str = path;
        String str2 = createdAt;
        String str3 = updatedAt;
        String str4 = json;
        StringBuilder sb2 = new StringBuilder("HierarchyEntity(path=");
        sb2.append(str);
        sb2.append(", createdAt=");
        // The helpers receive the remaining labels and values in output order and finish with the
        // closing parenthesis, so the text lists path, createdAt, updatedAt and json in turn.
        DataClassHelpers.appendAll(sb2, str2, ", updatedAt=", str3, ", json=");
        return TextBuilder.appendWithSuffix(sb2, str4, ")");
    }
}
