/*
 * Converts server DTO trees into database entities through the per-type DTO mappers and writes
 * them with the DAOs of the application's DaoManager. Each method collects entities into lists and
 * sets the foreign keys that the DTOs carry only through nesting, such as a model's manufacturer
 * id or an image's sound or user id. It then writes each table with one insertOrReplaceInTx call,
 * so rows with existing keys are overwritten. saveUserDTO passes its sounds to the two-argument
 * saveSoundDTOList, which gathers brands and manufacturers and hands them to
 * saveMufflerBrandDTOList and saveManufacturerDTOList.
 */
package hu.elrodex.android.motosound.data.util;

import hu.elrodex.android.motosound.data.DaoManager;
import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.entity.ImageEntity;
import hu.elrodex.android.motosound.data.entity.ManufacturerEntity;
import hu.elrodex.android.motosound.data.entity.ModelEntity;
import hu.elrodex.android.motosound.data.entity.MufflerBrandEntity;
import hu.elrodex.android.motosound.data.entity.SoundEntity;
import hu.elrodex.android.motosound.data.entity.UserEntity;
import hu.elrodex.android.motosound.data.entity.UserSoundEntity;
import hu.elrodex.android.motosound.data.entity.dto.ImageDTO;
import hu.elrodex.android.motosound.data.entity.dto.ManufacturerDTO;
import hu.elrodex.android.motosound.data.entity.dto.ModelDTO;
import hu.elrodex.android.motosound.data.entity.dto.MufflerBrandDTO;
import hu.elrodex.android.motosound.data.entity.dto.SoundDTO;
import hu.elrodex.android.motosound.data.entity.dto.UserDTO;
import hu.elrodex.android.motosound.data.entity.dto.UserSoundDTO;
import hu.elrodex.android.motosound.data.entity.mapper.dto.ImageEntityDTOMapper;
import hu.elrodex.android.motosound.data.entity.mapper.dto.ManufacturerEntityDTOMapper;
import hu.elrodex.android.motosound.data.entity.mapper.dto.ModelEntityDTOMapper;
import hu.elrodex.android.motosound.data.entity.mapper.dto.MufflerBrandEntityDTOMapper;
import hu.elrodex.android.motosound.data.entity.mapper.dto.SoundEntityDTOMapper;
import hu.elrodex.android.motosound.data.entity.mapper.dto.UserEntityDTOMapper;
import hu.elrodex.android.motosound.data.entity.mapper.dto.UserSoundEntityDTOMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DTOSaver {

    private static DaoManager daoManager;

    static {
        // Captured once when the class initializes, so the application's DaoManager must exist
        // before any DTOSaver method is first called.
        daoManager = MotosoundApplication.getDaoManager();
    }

    /**
     * Returns null and writes nothing for a null DTO. Otherwise it stores the user row first, then
     * the user's sounds tagged with this user as owner, then the user-sound links.
     */
    public static UserEntity saveUserDTO(UserDTO userDTO) {
        UserEntity userEntity = null;
        if (userDTO != null) {
            userEntity = UserEntityDTOMapper.getInstance().transform(userDTO);
            daoManager.getUserDao().insertOrReplaceInTx(userEntity);

            saveSoundDTOList(userDTO.getSounds(), userDTO);
            saveUserSoundDTOList(userDTO.getUserSounds(), userDTO);
        }
        return userEntity;
    }

    public static void saveManufacturerDTOList(List<ManufacturerDTO> manufacturerDTOList) {
        List<ManufacturerEntity> manufacturers = new ArrayList<>();
        List<ModelEntity> models = new ArrayList<>();
        List<ImageEntity> imageEntityList = new ArrayList<>();
        for (ManufacturerDTO manufacturerDTO : manufacturerDTOList) {
            manufacturers.add(ManufacturerEntityDTOMapper.getInstance().transform(manufacturerDTO));
            for (ModelDTO modelDTO : manufacturerDTO.getModels()) {
                ModelEntity modelEntity = ModelEntityDTOMapper.getInstance().transform(modelDTO);
                // The model's manufacturer id comes from the enclosing DTO, not from the model
                // DTO.
                modelEntity.setManufacturerId(manufacturerDTO.getId());
                models.add(modelEntity);
                // Only the first image of a model is stored, and models with a null or empty image
                // list get none.
                if (modelDTO.getImages() != null && modelDTO.getImages().size() > 0) {
                    ImageEntity imageEntity = ImageEntityDTOMapper.getInstance().transform(modelDTO.getImages().get(0));
                    imageEntity.setModelId(modelDTO.getId());
                    imageEntityList.add(imageEntity);
                }
            }
        }
        // Manufacturers, models and images are inserted in that order, one transaction per table.
        daoManager.getManufacturerDao().insertOrReplaceInTx(manufacturers);
        daoManager.getModelDao().insertOrReplaceInTx(models);
        daoManager.getImageDao().insertOrReplaceInTx(imageEntityList);
    }

    public static void saveMufflerBrandDTOList(List<MufflerBrandDTO> mufflerBrandDTOList) {
        List<MufflerBrandEntity> mufflerBrands = new ArrayList<>();
        for (MufflerBrandDTO mufflerBrandDTO : mufflerBrandDTOList) {
            mufflerBrands.add(MufflerBrandEntityDTOMapper.getInstance().transform(mufflerBrandDTO));
        }
        daoManager.getMufflerBrandDao().insertOrReplaceInTx(mufflerBrands);
    }

    /**
     * Used for sound lists where each SoundDTO carries its own uploader: every sound also stores
     * its user row and that user's images, with images keyed to the sound or user by id. A user
     * who appears on several sounds is added several times, and the last insertOrReplace wins.
     * Users are written before sounds.
     */
    public static void saveSoundDTOList(List<SoundDTO> soundDTOList) {
        List<SoundEntity> sounds = new ArrayList<>();
        List<UserEntity> users = new ArrayList<>();
        List<ImageEntity> images = new ArrayList<>();
        for (SoundDTO soundDTO : soundDTOList) {
            sounds.add(SoundEntityDTOMapper.getInstance().transform(soundDTO));
            users.add(UserEntityDTOMapper.getInstance().transform(soundDTO.getUser()));
            for (ImageDTO imageDTO : soundDTO.getImages()) {
                ImageEntity image = ImageEntityDTOMapper.getInstance().transform(imageDTO);
                image.setSoundId(soundDTO.getId());
                images.add(image);
            }
            for (ImageDTO imageDTO : soundDTO.getUser().getImages()) {
                ImageEntity image = ImageEntityDTOMapper.getInstance().transform(imageDTO);
                image.setUserId(soundDTO.getUser().getId());
                images.add(image);
            }
        }
        daoManager.getUserDao().insertOrReplaceInTx(users);
        daoManager.getSoundDao().insertOrReplaceInTx(sounds);
        daoManager.getImageDao().insertOrReplaceInTx(images);
    }

    public static void saveSoundDTOList(List<SoundDTO> soundDTOList, UserDTO user) {
        // The TreeMaps keyed by id collapse repeats. A brand seen on several sounds is stored
        // once, with the last DTO put for that id winning, and models of the same manufacturer are
        // collected on the first ManufacturerDTO seen for that id.
        TreeMap<Long, MufflerBrandDTO> mufflerBrandDTOs = new TreeMap<>();
        TreeMap<Long, ManufacturerDTO> manufacturerDTOs = new TreeMap<>();
        List<SoundEntity> sounds = new ArrayList<>();
        List<UserEntity> users = new ArrayList<>();
        List<ImageEntity> images = new ArrayList<>();
        for (SoundDTO soundDTO : soundDTOList) {
            SoundEntity soundEntity = SoundEntityDTOMapper.getInstance().transform(soundDTO);
            // The owner comes from the user argument and overrides whatever the mapper set.
            soundEntity.setUserId(user.getId());
            sounds.add(soundEntity);

            mufflerBrandDTOs.put(soundDTO.getMufflerBrand().getId(), soundDTO.getMufflerBrand());
            ManufacturerDTO manufacturerDTO = soundDTO.getModel().getManufacturer();
            manufacturerDTO.addModel(soundDTO.getModel());
            if (manufacturerDTOs.containsKey(manufacturerDTO.getId()))
                manufacturerDTOs.get(manufacturerDTO.getId()).addModel(soundDTO.getModel());
            else
                manufacturerDTOs.put(manufacturerDTO.getId(), manufacturerDTO);

            for (ImageDTO imageDTO : soundDTO.getImages()) {
                ImageEntity image = ImageEntityDTOMapper.getInstance().transform(imageDTO);
                image.setSoundId(soundDTO.getId());
                images.add(image);
            }
            for (ImageDTO imageDTO : user.getImages()) {
                ImageEntity image = ImageEntityDTOMapper.getInstance().transform(imageDTO);
                image.setUserId(user.getId());
                images.add(image);
            }
            for (ImageDTO imageDTO : soundDTO.getImages()) {
                ImageEntity image = ImageEntityDTOMapper.getInstance().transform(imageDTO);
                image.setSoundId(soundDTO.getId());
                images.add(image);
            }
        }

        // Brands, and manufacturers with their models, are saved before the sound rows that refer
        // to them.
        saveMufflerBrandDTOList(new ArrayList<>(mufflerBrandDTOs.values()));
        saveManufacturerDTOList(new ArrayList<>(manufacturerDTOs.values()));

        daoManager.getUserDao().insertOrReplaceInTx(users);
        daoManager.getSoundDao().insertOrReplaceInTx(sounds);
        daoManager.getImageDao().insertOrReplaceInTx(images);
    }

    /**
     * Unlike the list versions, this single-sound variant tolerates null image lists on the sound
     * and on its user, but the sound's user must not be null.
     */
    public static void saveSoundDTO(SoundDTO soundDTO) {
        SoundEntity soundEntity = SoundEntityDTOMapper.getInstance().transform(soundDTO);
        List<ImageEntity> images = new ArrayList<>();
        UserEntity userEntity = UserEntityDTOMapper.getInstance().transform(soundDTO.getUser());

        if (soundDTO.getImages() != null) {
            for (ImageDTO imageDTO : soundDTO.getImages()) {
                ImageEntity image = ImageEntityDTOMapper.getInstance().transform(imageDTO);
                image.setSoundId(soundDTO.getId());
                images.add(image);
            }
        }

        if (soundDTO.getUser().getImages() != null) {
            for (ImageDTO imageDTO : soundDTO.getUser().getImages()) {
                ImageEntity image = ImageEntityDTOMapper.getInstance().transform(imageDTO);
                image.setUserId(soundDTO.getUser().getId());
                images.add(image);
            }
        }

        // The user row is written before the sound and its images, in the same order as the list
        // variant.
        daoManager.getUserDao().insertOrReplaceInTx(userEntity);
        daoManager.getSoundDao().insertOrReplaceInTx(soundEntity);
        daoManager.getImageDao().insertOrReplaceInTx(images);
    }

    /**
     * A null list does nothing. Each link is stamped with the given user's id before one batch
     * insert.
     */
    public static void saveUserSoundDTOList(List<UserSoundDTO> userSoundDTOList, UserDTO userDTO) {
        if (userSoundDTOList != null) {
            List<UserSoundEntity> userSoundEntityList = new ArrayList<>();
            for (UserSoundDTO userSoundDTO : userSoundDTOList) {
                UserSoundEntity userSoundEntity = UserSoundEntityDTOMapper.getInstance().transform(userSoundDTO);
                userSoundEntity.setUserId(userDTO.getId());
                userSoundEntityList.add(userSoundEntity);
            }
            daoManager.getUserSoundDao().insertOrReplaceInTx(userSoundEntityList);
        }
    }
}
