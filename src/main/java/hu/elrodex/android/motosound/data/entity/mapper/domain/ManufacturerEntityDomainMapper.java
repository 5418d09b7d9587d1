/*
 * Lazily created singleton that maps Manufacturer to ManufacturerEntity and back by copying the
 * id, name, status and lastmod. Going to the domain also passes the number of models the entity
 * holds, and the reverse direction does not carry that count back.
 */
package hu.elrodex.android.motosound.data.entity.mapper.domain;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.ManufacturerEntity;
import hu.elrodex.android.motosound.domain.DomainEntity;
import hu.elrodex.android.motosound.domain.Manufacturer;

import java.util.Set;

public class ManufacturerEntityDomainMapper extends DomainMapper<Manufacturer, ManufacturerEntity> {

    private static ManufacturerEntityDomainMapper instance;

    public static ManufacturerEntityDomainMapper getInstance() {
        if (instance == null) {
            instance = new ManufacturerEntityDomainMapper();
        }
        return instance;
    }

    private ManufacturerEntityDomainMapper() {

    }

    @Override
    public ManufacturerEntity transform(Manufacturer domainEntity, Set<Class<? extends DomainEntity>> doNotMapEntities) {
        // The doNotMapEntities set is unused because no related objects are mapped.
        ManufacturerEntity entity = new ManufacturerEntity(domainEntity.getId(), domainEntity.getName(), domainEntity.getStatus(), domainEntity.getLastmod());
        return entity;
    }

    @Override
    public Manufacturer transform(ManufacturerEntity entity, Set<Class<? extends Entity>> doNotMapEntities) {
        // The model count is 0 when the models list is null and otherwise equals its size; for
        // example, three models give 3.
        Manufacturer domainEntity = new Manufacturer(
                entity.getId(),
                entity.getName(),
                entity.getStatus(),
                entity.getLastmod(),
                entity.getModels() == null ? 0 : entity.getModels().size());
        return domainEntity;
    }

}
