/*
 * Holder for rows without data. It takes the root of either a ConstraintHostBinding or a
 * LoadingBlockBinding and keeps the base bind, which binds nothing.
 */
package favorites;

import app.databinding.ConstraintHostBinding;
import app.databinding.LoadingBlockBinding;

public final class LayoutViewHolder extends ItemViewHolder {
    public LayoutViewHolder(ConstraintHostBinding binding) {
        super(binding.getRoot());
    }

    public LayoutViewHolder(LoadingBlockBinding binding) {
        super(binding.getRoot());
    }
}
