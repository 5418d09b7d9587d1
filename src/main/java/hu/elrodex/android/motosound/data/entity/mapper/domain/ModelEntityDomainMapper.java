/*
 * Lazily created singleton that maps Model to ModelEntity and back. Going to the entity copies the
 * id, name, status and manufacturer id only. Going to the domain also counts the entity's sounds
 * and, when a manufacturer entity is attached, maps it through ManufacturerEntityDomainMapper.
 */
package hu.elrodex.android.motosound.data.entity.mapper.domain;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.ModelEntity;
import hu.elrodex.android.motosound.domain.DomainEntity;
import hu.elrodex.android.motosound.domain.Model;

import java.util.Set;

public class ModelEntityDomainMapper extends DomainMapper<Model, ModelEntity> {

    private static ModelEntityDomainMapper instance;

    public static ModelEntityDomainMapper getInstance() {
        if (instance == null) {
            instance = new ModelEntityDomainMapper();
        }
        return instance;
    }

    private ModelEntityDomainMapper() {

    }

    @Override
    public ModelEntity transform(Model domainEntity, Set<Class<? extends DomainEntity>> doNotMapEntities) {
        // No sounds or manufacturer object are built, so the entity holds only the manufacturer
        // id.
        ModelEntity entity = new ModelEntity(domainEntity.getId(), domainEntity.getName(), domainEntity.getStatus(), domainEntity.getManufacturerId());
        return entity;
    }

    @Override
    public Model transform(ModelEntity entity, Set<Class<? extends Entity>> doNotMapEntities) {
        // The manufacturer is mapped with the single-argument transform, which starts a fresh
        // doNotMapEntities set, so the set passed in here does not reach it; a null sounds list
        // counts as 0.
        Model domainEntity = new Model(
                entity.getId(),
                entity.getName(),
                entity.getStatus(),
                entity.getManufacturerId(),
                entity.getSounds() == null ? 0 : entity.getSounds().size(),
                entity.getManufacturerEntity() == null ? null : ManufacturerEntityDomainMapper.getInstance().transform(entity.getManufacturerEntity()));
        return domainEntity;
    }

}
