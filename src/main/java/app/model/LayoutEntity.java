/*
 * Value object for a layout, keyed by a layout path and a layout type, with creation and update
 * stamps and a JSON payload. It provides field-by-field equality, hashing and a readable text
 * form. The constructor rejects null for all five fields. layoutPath, layoutType and createdAt are
 * final, while updatedAt and json stay reassignable, so changing them changes equals and hashCode
 * for that instance.
 */
package app.model;

import com.quarilor.android.domain.models.MobileModel;
import app.article.DataClassHelpers;
import app.dispatch.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutEntity implements MobileModel {
    public final String layoutPath;
    public final String layoutType;
    public final String createdAt;
    public String updatedAt;
    public String json;

    public LayoutEntity(String layoutPath, String layoutType, String createdAt, String updatedAt, String json) {
        Intrinsics.checkNotNullParameter(layoutPath, "layoutPath");
        Intrinsics.checkNotNullParameter(layoutType, "layoutType");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        Intrinsics.checkNotNullParameter(json, "json");
        this.layoutPath = layoutPath;
        this.layoutType = layoutType;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.json = json;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Checks layoutPath, layoutType, createdAt, updatedAt and json in that order with null-safe
     * equality; any other class compares unequal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayoutEntity)) {
            return false;
        }
        LayoutEntity layoutEntity = (LayoutEntity) other;
        if (!Intrinsics.areEqual(layoutPath, layoutEntity.layoutPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(layoutType, layoutEntity.layoutType)) {
            return false;
        }
        if (!Intrinsics.areEqual(createdAt, layoutEntity.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(updatedAt, layoutEntity.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(json, layoutEntity.json)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The innermost step seeds with layoutPath's hash times 31, and each outer stringHashStep
        // call folds in the next field with multiplier 31: layoutType, then createdAt, then
        // updatedAt. json's hash is added last, unmultiplied, matching the five fields that equals
        // compares.
        return json.hashCode() + DataClassHelpers.stringHashStep(updatedAt, DataClassHelpers.stringHashStep(createdAt, DataClassHelpers.stringHashStep(layoutType, layoutPath.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        String str = layoutPath;
        String str2 = layoutType;
        String str3 = createdAt;
        String str4 = updatedAt;
        String str5 = json;
        StringBuilder sb2 = new StringBuilder("LayoutEntity(layoutPath=");
        sb2.append(str);
        sb2.append(", layoutType=");
        sb2.append(str2);
        sb2.append(", createdAt=");
        // After layoutPath and layoutType are appended directly, the helpers write the createdAt,
        // updatedAt and json parts and the closing parenthesis in that order.
        DataClassHelpers.appendAll(sb2, str3, ", updatedAt=", str4, ", json=");
        return TextBuilder.appendWithSuffix(sb2, str5, ")");
    }
}
