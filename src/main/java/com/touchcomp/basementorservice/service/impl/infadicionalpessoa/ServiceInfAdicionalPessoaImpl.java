/*
 * Converts every stored person image into a JPEG and saves it back, one record at a time, through
 * the binary image service. Records with no bytes, or bytes no ImageIO reader recognizes, are left
 * untouched. An IOException stops the loop, and records already saved stay converted.
 */
package com.touchcomp.basementorservice.service.impl.infadicionalpessoa;

import com.touchcomp.basementorbinary.model.InfAdicionaisImagemPes;
import com.touchcomp.basementorbinary.service.impl.inf_adicional_pes_img.ServiceBinaryInfAdicionalPesImgImpl;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ServiceInfAdicionalPessoaImpl {

    @Autowired
    private ServiceBinaryInfAdicionalPesImgImpl serviceImagens;

    /**
     * Rewrites every stored image as JPEG, the format the web version shows; images that can't be
     * read as pictures are left as they are.
     */
    public void converterImagens() throws IOException {
        for (InfAdicionaisImagemPes img : serviceImagens.findAll()) {
            if (img.getImagem() == null) {
                continue;
            }
            // ImageIO.read returns null when no installed reader knows the format. That case is
            // skipped rather than failing.
            BufferedImage lida = ImageIO.read(new ByteArrayInputStream(img.getImagem()));
            if (lida == null) {
                continue;
            }
            // JPEG has no alpha channel, so the image is redrawn on an RGB canvas. Transparent
            // pixels become white there.
            BufferedImage rgb = new BufferedImage(lida.getWidth(), lida.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.createGraphics().drawImage(lida, 0, 0, Color.WHITE, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(rgb, "jpg", out);
            img.setImagem(out.toByteArray());
            // Images already in JPEG are re-encoded too, because every readable image takes this
            // path.
            serviceImagens.saveOrUpdate(img);
        }
    }
}
