/*
 * Reads the stored nfeProc XML of an own NF-e or of an NFC-e through the Hibernate session from
 * CoreBdUtil. It can return that XML as text or write it as a UTF-8 file in a folder. Each
 * exportToFile builds the file name and then calls the matching exportToString. That call is an
 * argument to Files.write, so a note without XML fails before any file is opened. Both a missing
 * XML and a write error surface as ExceptionFileManipulation.
 */
package com.touchcomp.basementorservice.service.impl.xml;

import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.XMLNFCe;
import com.touchcomp.basementorxml.model.XMLNfePropria;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionFileManipulation;

import org.springframework.stereotype.Component;

/**
 * The stored XML of the NF-e and NFC-e documents: as text, or written into a folder.
 */
@Component
public class SCompXmlDocumentosNFeNFCeImpl {

    /**
     * The stored XML of the note (nfeProc).
     */
    public String exportToString(NotaFiscalPropria nota) throws ExceptionFileManipulation {
        // When several XML records point at the note, ordering by identifier descending with at
        // most one row keeps the newest. A note with no identifier skips the query and ends in the
        // error below.
        XMLNfePropria xml = nota.getIdentificador() == null ? null : (XMLNfePropria) CoreBdUtil.getInstance().getSession()
                .createQuery("from XMLNfePropria x where x.idNotaPropria = :id order by x.identificador desc")
                .setParameter("id", nota.getIdentificador())
                .setMaxResults(1)
                .uniqueResult();
        // This covers both no record and a record whose content is null.
        if (xml == null || xml.getConteudoXML() == null) {
            throw new ExceptionFileManipulation("A nota " + nota.getIdentificador() + " não tem XML gravado.");
        }
        return xml.getConteudoXML();
    }

    /**
     * Writes the stored XML of the note into the folder, named by its access key.
     */
    public File exportToFile(NotaFiscalPropria nota, String diretorio) throws ExceptionFileManipulation {
        // Without an access key the identifier names the file. For example, key null and
        // identifier 15 give "15-nfe.xml", and if both are null String.valueOf gives
        // "null-nfe.xml".
        String nome = nota.getChaveNFE() != null ? nota.getChaveNFE() : String.valueOf(nota.getIdentificador());
        File f = new File(diretorio, nome + "-nfe.xml");
        try {
            // Files.write creates the file or truncates one of the same name. A folder that does
            // not exist raises IOException.
            Files.write(f.toPath(), exportToString(nota).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            throw new ExceptionFileManipulation(ex);
        }
        return f;
    }

    /**
     * The stored XML of the NFC-e (nfeProc).
     */
    public String exportToString(NFCe nfce) throws ExceptionFileManipulation {
        // This is the same newest-record query as for NF-e, here over XMLNFCe by idNFCe.
        XMLNFCe xml = nfce.getIdentificador() == null ? null : (XMLNFCe) CoreBdUtil.getInstance().getSession()
                .createQuery("from XMLNFCe x where x.idNFCe = :id order by x.identificador desc")
                .setParameter("id", nfce.getIdentificador())
                .setMaxResults(1)
                .uniqueResult();
        if (xml == null || xml.getConteudoXML() == null) {
            throw new ExceptionFileManipulation("A NFC-e " + nfce.getIdentificador() + " não tem XML gravado.");
        }
        return xml.getConteudoXML();
    }

    /**
     * Writes the stored XML of the NFC-e into the folder, named by its access key.
     */
    public File exportToFile(NFCe nfce, String diretorio) throws ExceptionFileManipulation {
        // The key-or-identifier naming works as for NF-e, with the suffix "-nfce.xml".
        String nome = nfce.getChaveNFCe() != null ? nfce.getChaveNFCe() : String.valueOf(nfce.getIdentificador());
        File f = new File(diretorio, nome + "-nfce.xml");
        try {
            Files.write(f.toPath(), exportToString(nfce).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            throw new ExceptionFileManipulation(ex);
        }
        return f;
    }
}
