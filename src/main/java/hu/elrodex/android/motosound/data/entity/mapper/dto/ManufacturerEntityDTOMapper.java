/*
 * Converts manufacturers in both directions. The entity side holds the id, name, status and
 * last-modified value. The DTO side also carries the manufacturer's models, mapped through
 * ModelEntityDTOMapper unless models are already being converted higher up the chain.
 */
package hu.elrodex.android.motosound.data.entity.mapper.dto;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.ManufacturerEntity;
import hu.elrodex.android.motosound.data.entity.ModelEntity;
import hu.elrodex.android.motosound.data.entity.dto.DTO;
import hu.elrodex.android.motosound.data.entity.dto.ManufacturerDTO;

import java.util.Set;

public class ManufacturerEntityDTOMapper extends DTOMapper<ManufacturerDTO, ManufacturerEntity> {

    private static ManufacturerEntityDTOMapper instance;

    private ManufacturerEntityDTOMapper() {
    }

    /**
     * Creates the mapper on the first call and reuses it afterwards.
     */
    public static ManufacturerEntityDTOMapper getInstance() {
        if (instance == null) {
            instance = new ManufacturerEntityDTOMapper();
        }
        return instance;
    }

    @Override
    public ManufacturerEntity transform(ManufacturerDTO manufacturerDTO, Set<Class<? extends DTO>> classes) {

        // Only the scalar fields are copied; models inside the DTO do not reach the entity.
        return new ManufacturerEntity(
                manufacturerDTO.getId(),
                manufacturerDTO.getName(),
                manufacturerDTO.getStatus(),
                manufacturerDTO.getLastmod()
                );

    }

    @Override
    public ManufacturerDTO transform(ManufacturerEntity manufacturerEntity, Set<Class<? extends Entity>> classes) {

        // The DTO constructor takes lastmod before name and status, unlike the entity constructor
        // above. When the chain started from a manufacturer, ManufacturerEntity is already in the
        // set. Each model's manufacturer slot then comes back null instead of looping back here.
        return new ManufacturerDTO(
                manufacturerEntity.getId(),
                manufacturerEntity.getLastmod(),
                manufacturerEntity.getName(),
                manufacturerEntity.getStatus(),
                classes.contains(ModelEntity.class) ? null : ModelEntityDTOMapper.getInstance().transformEntityList(manufacturerEntity.getModels(), add(classes, ModelEntity.class))
        );
    }
}
