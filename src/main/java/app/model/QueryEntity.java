/*
 * Value object for a cached query result. It is keyed by a path, id or slug together with a layout
 * type and a page number, and also holds creation and update stamps and a file path. The
 * constructor rejects null for the five string fields, while page is a plain int with no range
 * check. updatedAt and filepath can be reassigned, which changes equality and hashing for that
 * instance. Unlike the other entities here, it implements no model or Parcelable interface.
 */
package app.model;

import app.article.DataClassHelpers;
import app.dispatch.TextBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class QueryEntity {
    public final String pathOrIdOrSlug;
    public final String layoutType;
    public final String createdAt;
    public final int page;
    public String updatedAt;
    public String filepath;

    public QueryEntity(String pathOrIdOrSlug, String layoutType, String createdAt, int page, String updatedAt, String filepath) {
        Intrinsics.checkNotNullParameter(pathOrIdOrSlug, "pathOrIdOrSlug");
        Intrinsics.checkNotNullParameter(layoutType, "layoutType");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        Intrinsics.checkNotNullParameter(filepath, "filepath");
        this.pathOrIdOrSlug = pathOrIdOrSlug;
        this.layoutType = layoutType;
        this.createdAt = createdAt;
        this.page = page;
        this.updatedAt = updatedAt;
        this.filepath = filepath;
    }

    /**
     * page is compared as a primitive between the createdAt and updatedAt checks, following field
     * order.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QueryEntity)) {
            return false;
        }
        QueryEntity queryEntity = (QueryEntity) other;
        if (!Intrinsics.areEqual(pathOrIdOrSlug, queryEntity.pathOrIdOrSlug)) {
            return false;
        }
        if (!Intrinsics.areEqual(layoutType, queryEntity.layoutType)) {
            return false;
        }
        if (!Intrinsics.areEqual(createdAt, queryEntity.createdAt)) {
            return false;
        }
        if (page != queryEntity.page) {
            return false;
        }
        if (!Intrinsics.areEqual(updatedAt, queryEntity.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(filepath, queryEntity.filepath)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The innermost steps fold pathOrIdOrSlug, layoutType and createdAt with multiplier 31.
        // page is added as a raw int, and that sum times 31 seeds the updatedAt step. filepath's
        // hash is added last without a multiply.
        return filepath.hashCode() + DataClassHelpers.stringHashStep(updatedAt, (DataClassHelpers.stringHashStep(createdAt, DataClassHelpers.stringHashStep(layoutType, pathOrIdOrSlug.hashCode() * 31, 31), 31) + page) * 31, 31);
    }

    @Override
    public final String toString() {
        // Only the last two values are held in locals; filepath is handed to appendWithSuffix,
        // which appends it together with the closing parenthesis.
        String str4 = updatedAt;
        String str5 = filepath;
        return TextBuilder.appendWithSuffix(new StringBuilder("QueryEntity(pathOrIdOrSlug=").append(pathOrIdOrSlug).append(", layoutType=").append(layoutType)
                .append(", createdAt=").append(createdAt).append(", page=").append(page).append(", updatedAt=").append(str4)
                .append(", filepath="), str5, ")");
    }
}
