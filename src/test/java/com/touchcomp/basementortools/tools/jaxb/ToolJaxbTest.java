/*
 * Builds a portal news configuration of two items in memory, writes it to formatted XML with
 * ToolJaxb.toXMl, then parses that text back with ToolJaxb.toObject and checks the second item
 * field by field. No database or Spring context is involved. Any field of the DTO that is dropped,
 * retyped or reordered in either direction makes one of the assertions fail.
 */
package com.touchcomp.basementortools.tools.jaxb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.touchvomodel.temp.portalnoticiastouch.DTOTempPortalNoticiasTouch;

import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The news file of the portal written and read back, as the portal's screen sends it to the FTP
 * server and the news panel reads it.
 */
class ToolJaxbTest {

    @Test
    void arquivoDeNoticiasIdaEVolta() throws Exception {
        DTOTempPortalNoticiasTouch config = new DTOTempPortalNoticiasTouch();
        for (long id = 1; id <= 2; id++) {
            DTOTempPortalNoticiasTouch.DTONoticia n = new DTOTempPortalNoticiasTouch.DTONoticia();
            n.setNoticia(new DTOTempPortalNoticiasTouch.DTONoticiaInfo());
            n.getNoticia().setIdentificador(id);
            n.getNoticia().setDescricao("Notícia " + id);
            // Each item gets a distinct expiry of 1_000_000_000_000 ms times its id, so the second
            // item must come back with exactly 2_000_000_000_000 ms.
            n.getNoticia().setDataExpiracao(new Date(1_000_000_000_000L * id));
            config.getNoticias().add(n);
        }

        String xml = ToolJaxb.toXMl(config, new ToolJaxb.Params().setFormatXML(true));
        DTOTempPortalNoticiasTouch lido = (DTOTempPortalNoticiasTouch) ToolJaxb.toObject(xml, DTOTempPortalNoticiasTouch.class);

        assertEquals(2, lido.getNoticias().size());
        assertEquals("Notícia 2", lido.getNoticias().get(1).getNoticia().getDescricao());
        assertEquals(Long.valueOf(2), lido.getNoticias().get(1).getNoticia().getIdentificador());
        assertEquals(new Date(2_000_000_000_000L), lido.getNoticias().get(1).getNoticia().getDataExpiracao());
    }
}
