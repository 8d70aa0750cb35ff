/*
 * Keeps per-user settings in a properties file under the user's home, through a lazily created
 * singleton. The file is read once, when the instance is built. Afterwards getters read only the
 * in-memory Properties. Every setter goes through one synchronized method that changes the map and
 * rewrites the whole file. A failed read or write is logged and otherwise ignored, so values set
 * during a run stay in memory even when they can't be saved. Several keys have only getters here,
 * so they can only come from the file itself.
 */
package mentor.util.properties;

import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * What this workstation remembers between runs (last folders, last choices, the version last
 * seen), kept in .mentor/mentor-user.properties under the user's home.
 */
public class MentorProperties {

    private static final TLogger logger = TLogger.get(MentorProperties.class);
    private static MentorProperties instance;
    /**
     * Resolved from the user.home system property when the instance is built; the .mentor folder
     * under it need not exist yet.
     */
    private final File file = new File(System.getProperty("user.home"), ".mentor/mentor-user.properties");
    private final Properties properties = new Properties();

    /**
     * With no file the properties start empty, so every getter returns null, or its default, until
     * a setter stores a value; a read error is logged and the instance is still created.
     */
    private MentorProperties() {
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Synchronized so two first calls at once can't each build and load their own instance.
     */
    public static synchronized MentorProperties getInstance() {
        if (instance == null) {
            instance = new MentorProperties();
        }
        return instance;
    }

    /**
     * A null value removes the key, since Properties rejects null values; synchronized so
     * concurrent setters don't interleave the change with the file write.
     */
    private synchronized void setProperty(String key, String value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
        // Creates the .mentor folder on the first save; its result isn't checked, so a failure
        // surfaces as the IOException logged below.
        file.getParentFile().mkdirs();
        // Writes every key, not just the changed one, replacing the file's previous content.
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Like the other getters, returns null when the key was never stored or was removed by a null
     * value.
     */
    public String getCodigoVersao() {
        return properties.getProperty("codigo.versao");
    }

    public void setCodigoVersao(String value) {
        setProperty("codigo.versao", value);
    }

    public String getSubCodigoVersao() {
        return properties.getProperty("subcodigo.versao");
    }

    public void setSubCodigoVersao(String value) {
        setProperty("subcodigo.versao", value);
    }

    public String getLastDirectoryExportNFe() {
        return properties.getProperty("last.directory.export.nfe");
    }

    public void setLastDirectoryExportNFe(String value) {
        setProperty("last.directory.export.nfe", value);
    }

    /**
     * This class never writes this key, nor the other keys that have only a getter.
     */
    public String getPathProgramGNRE() {
        return properties.getProperty("path.program.gnre");
    }

    public String getPathDirGNRE() {
        return properties.getProperty("path.dir.gnre");
    }

    public void setPathDirGNRE(String value) {
        setProperty("path.dir.gnre", value);
    }

    public String getPathProgramGNRESP() {
        return properties.getProperty("path.program.gnre.sp");
    }

    public String getPathDirGNRESP() {
        return properties.getProperty("path.dir.gnre.sp");
    }

    public void setPathDirGNRESP(String value) {
        setProperty("path.dir.gnre.sp", value);
    }

    public String getGerarGNRETXT() {
        return properties.getProperty("gerar.gnre.txt");
    }

    public String getGerarGNREXML() {
        return properties.getProperty("gerar.gnre.xml");
    }

    public String getGerarCteXML() {
        return properties.getProperty("gerar.cte.xml");
    }

    public String getClienteRegiao() {
        return properties.getProperty("cliente.regiao");
    }

    public void setClienteRegiao(String value) {
        setProperty("cliente.regiao", value);
    }

    public String getClienteRamoAtividade() {
        return properties.getProperty("cliente.ramo.atividade");
    }

    public void setClienteRamoAtividade(String value) {
        setProperty("cliente.ramo.atividade", value);
    }

    public String getClienteCondicaoPagamento() {
        return properties.getProperty("cliente.condicao.pagamento");
    }

    public void setClienteCondicaoPagamento(String value) {
        setProperty("cliente.condicao.pagamento", value);
    }

    public String getClienteCategoriaPessoa() {
        return properties.getProperty("cliente.categoria.pessoa");
    }

    public void setClienteCategoriaPessoa(String value) {
        setProperty("cliente.categoria.pessoa", value);
    }

    public String getClienteTipoFrete() {
        return properties.getProperty("cliente.tipo.frete");
    }

    public void setClienteTipoFrete(String value) {
        setProperty("cliente.tipo.frete", value);
    }

    public String getImportacaoPedidoPlanilhaObsFat() {
        return properties.getProperty("importacao.pedido.planilha.obs.fat");
    }

    public void setImportacaoPedidoPlanilhaObsFat(String value) {
        setProperty("importacao.pedido.planilha.obs.fat", value);
    }

    public String getFormatoDataPlanilha() {
        return properties.getProperty("formato.data.planilha");
    }

    public void setFormatoDataPlanilha(String value) {
        setProperty("formato.data.planilha", value);
    }

    /**
     * Kept as text; callers that need the number of days must parse it.
     */
    public String getNumeroDiasValidacaoRetornoCnab() {
        return properties.getProperty("numero.dias.validacao.retorno.cnab");
    }

    public void setNumeroDiasValidacaoRetornoCnab(String value) {
        setProperty("numero.dias.validacao.retorno.cnab", value);
    }

    /**
     * Milliseconds between two characters below which typing counts as the barcode reader's.
     */
    public Long getTimerLeituraCodBarras() {
        // Defaults to 50 when the key is absent; a stored value that isn't a whole number makes
        // Long.valueOf throw NumberFormatException.
        return Long.valueOf(properties.getProperty("timer.leitura.cod.barras", "50"));
    }
}
