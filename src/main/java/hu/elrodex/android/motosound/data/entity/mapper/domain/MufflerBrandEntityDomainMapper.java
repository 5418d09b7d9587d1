/*
 * Lazily created singleton that maps MufflerBrand to MufflerBrandEntity and back. Going to the
 * entity copies the id, name, status and lastmod. The reverse also counts the entity's sounds and,
 * for two fixed ids, replaces the stored name with a string resource read through
 * MotosoundApplication.
 */
package hu.elrodex.android.motosound.data.entity.mapper.domain;

import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.R;
import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.MufflerBrandEntity;
import hu.elrodex.android.motosound.domain.DomainEntity;
import hu.elrodex.android.motosound.domain.MufflerBrand;

import java.util.Set;

public class MufflerBrandEntityDomainMapper extends DomainMapper<MufflerBrand, MufflerBrandEntity> {

    private static MufflerBrandEntityDomainMapper instance;

    public static MufflerBrandEntityDomainMapper getInstance() {
        if (instance == null) {
            instance = new MufflerBrandEntityDomainMapper();
        }
        return instance;
    }

    private MufflerBrandEntityDomainMapper() {
    }

    @Override
    public MufflerBrandEntity transform(MufflerBrand domainEntity, Set<Class<? extends DomainEntity>> doNotMapEntities) {
        // Copies whatever name the domain object holds, so a brand first mapped from id 2 or 3
        // comes back with the resource text as its name.
        MufflerBrandEntity entity = new MufflerBrandEntity(domainEntity.getId(), domainEntity.getName(), domainEntity.getStatus(), domainEntity.getLastmod());
        return entity;
    }

    @Override
    public MufflerBrand transform(MufflerBrandEntity entity, Set<Class<? extends Entity>> doNotMapEntities) {
        // Brands 2 and 3 get localized names instead of the stored ones
        String name;
        // Any other id, including 0, keeps the stored name.
        if (entity.getId() == 2) {
            name = MotosoundApplication.getStringRes(R.string.muffler_original);
        } else if (entity.getId() == 3) {
            name = MotosoundApplication.getStringRes(R.string.muffler_custom);
        } else {
            name = entity.getName();
        }
        // The sound count is 0 when the sounds list is null and otherwise equals its size.
        return new MufflerBrand(
                entity.getId(),
                name,
                entity.getStatus(),
                entity.getLastmod(),
                entity.getSounds() == null ? 0 : entity.getSounds().size());
    }

}
