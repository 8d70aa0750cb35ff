/*
 * Finds the newest stored XML of an electronic manifest, or of its cancellation event, and writes
 * it as UTF-8 into a file in the given directory. Each public method queries the current session
 * for the row with the highest identificador tied to the manifest or event. When there is nothing
 * to write it throws ExceptionFileManipulation; otherwise it hands the text to gravarArquivo,
 * which also turns I/O errors into that exception.
 */
package mentorcore.utilities.impl.manifestocte;

import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorxml.model.XMLEventoCancelamentoManifestoCte;
import com.touchcomp.basementorxml.model.XMLManifestoCte;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionFileManipulation;

/**
 * Writes the XML kept for a manifest (MDF-e) into files, to be attached or exported.
 */
public class UtilityManifestoCte {

    /**
     * Writes the manifest's XML into the directory, named by its access key.
     */
    public File recordToFile(ManifestoCteEletronico manifesto, String diretorio) throws ExceptionFileManipulation {
        // Ordering by identificador descending with a limit of one picks the newest XML row when
        // the manifest has several, so uniqueResult sees at most one.
        XMLManifestoCte xml = (XMLManifestoCte) CoreBdUtil.getInstance().getSession()
                .createQuery("from XMLManifestoCte x where x.idManifestoCte = :id order by x.identificador desc")
                .setParameter("id", manifesto.getIdentificador())
                .setMaxResults(1)
                .uniqueResult();
        if (xml == null || xml.getConteudoXML() == null) {
            throw new ExceptionFileManipulation("O Manifesto " + manifesto.getIdentificador() + " não tem XML gravado.");
        }
        // The file is named after the access key, so a key K gives K-mdfe.xml in the directory.
        return gravarArquivo(new File(diretorio, manifesto.getChaveManifestoCte() + "-mdfe.xml"), xml.getConteudoXML());
    }

    /**
     * Writes the XML of the manifest's cancellation event into the directory: the tax
     * authority's answer when it was kept, else the event sent.
     */
    public File recordToFileEvento(ManifestoCteEletronico manifesto, String diretorio) throws ExceptionFileManipulation {
        EventoCancelamentoManifestoCte evento = CoreDAOFactory.getInstance().getDAOEventoCancelamentoManifestoCte().findEventoCancelamento(manifesto.getChaveManifestoCte());
        // When no cancellation event is found the query is skipped, and the null XML falls through
        // to the exception below.
        XMLEventoCancelamentoManifestoCte xml = evento == null ? null : (XMLEventoCancelamentoManifestoCte) CoreBdUtil.getInstance().getSession()
                .createQuery("from XMLEventoCancelamentoManifestoCte x where x.idEvento = :id order by x.identificador desc")
                .setParameter("id", evento.getIdentificador())
                .setMaxResults(1)
                .uniqueResult();
        // The received content wins over the sent one only when it is not null; if both are null,
        // conteudo stays null and the exception is thrown.
        String conteudo = xml == null ? null : (xml.getConteudoRecebido() != null ? xml.getConteudoRecebido() : xml.getConteudoEnviado());
        if (conteudo == null) {
            throw new ExceptionFileManipulation("O cancelamento do Manifesto " + manifesto.getIdentificador() + " não tem XML gravado.");
        }
        return gravarArquivo(new File(diretorio, manifesto.getChaveManifestoCte() + "-canc-mdfe.xml"), conteudo);
    }

    private File gravarArquivo(File arquivo, String conteudo) throws ExceptionFileManipulation {
        try {
            // Files.write with no options creates the file or truncates an existing one, so
            // exporting again overwrites the earlier file; a directory that does not exist fails
            // here as an IOException.
            Files.write(arquivo.toPath(), conteudo.getBytes(StandardCharsets.UTF_8));
            return arquivo;
        } catch (IOException ex) {
            throw new ExceptionFileManipulation("Erro ao gravar o arquivo " + arquivo.getAbsolutePath(), ex);
        }
    }
}
