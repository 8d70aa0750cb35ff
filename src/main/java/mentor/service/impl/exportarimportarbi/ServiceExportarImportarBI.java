/*
 * Moves records between the database and data files described by a map. Import hands the request's
 * attributes to AuxImportarBI. Export reads the model's item tree, gets the records from
 * UtilCriteriaExpImp as maps keyed by attribute path, and writes an .xls sheet, an XML file or the
 * XML map. getColunas assigns each exported value a sheet column, and both the map and the sheet
 * use that assignment, so a sheet written here lines up with the map written for the same model.
 * Every file goes to the request's "diretorio", named by a prefix and the model's identificador.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;
import com.touchcomp.basementor.model.vo.WhereExpImp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ImportacaoBIListener;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ParametroImportacao;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Import of data files (Excel or XML) described by a map file, saved through the chosen listener.
 */
public class ServiceExportarImportarBI extends Service {

    public void importarBI(CoreRequestContext request) throws ExceptionService {
        // Each cast fails with ClassCastException if the attribute holds another type.
        String dados = (String) request.getAttribute("dados");
        String mapa = (String) request.getAttribute("mapa");
        Integer linhaInicial = (Integer) request.getAttribute("linhaInicial");
        Integer linhaFinal = (Integer) request.getAttribute("linhaFinal");
        ImportacaoBIListener listener = (ImportacaoBIListener) request.getAttribute("listener");
        List<ParametroImportacao> parametros = (List<ParametroImportacao>) request.getAttribute("parametros");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Boolean usarFormatacaoExcel = (Boolean) request.getAttribute("usarFormatacaoExcel");
        // A missing usarFormatacaoExcel attribute counts as false, so cells are read as raw
        // values.
        AuxImportarBI.importarBI(dados, mapa, linhaInicial, linhaFinal, listener, parametros, empresa,
                usarFormatacaoExcel != null && usarFormatacaoExcel);
    }

    /**
     * Writes to the directory "diretorio" the map (mapa_ID.xml) of the export model
     * "exportarImportarBI": the map that the import reads back with the data file of the model.
     */
    public void gerarMapaXML(CoreRequestContext request) throws ExceptionService {
        ModeloExportacaoImportacao modelo = (ModeloExportacaoImportacao) request.getAttribute("exportarImportarBI");
        boolean excel = isExcel(modelo);
        Element bi = new Element("bi");
        // Type 1 marks an Excel map and 0 an XML one, following the model's file type.
        bi.setAttribute("type", excel ? "1" : "0");
        // Uses the same columns as exportarBIXLS, so a sheet exported from this model can be read
        // back with this map.
        bi.addContent(criarItemMapa(modelo.getItemExportacaoImportacao(), getColunas(modelo.getItemExportacaoImportacao()), excel));
        gravarXML(bi, getArquivo(request, "mapa_", ".xml"));
    }

    /**
     * Writes to the directory "diretorio" the records of the export model "exportarImportarBI"
     * that pass the filters "whereNodes" as an Excel sheet (dados_ID.xls): a header row, then one
     * row a record, in the columns of the map.
     */
    public void exportarBIXLS(CoreRequestContext request) throws ExceptionService {
        ModeloExportacaoImportacao modelo = (ModeloExportacaoImportacao) request.getAttribute("exportarImportarBI");
        Map<String, Object[]> colunas = getColunas(modelo.getItemExportacaoImportacao());
        gravarXLS(colunas, exportarRegistros(request, modelo), getArquivo(request, "dados_", ".xls"));
    }

    /**
     * Writes to the directory "diretorio" the records of the export model "exportarImportarBI"
     * that pass the filters "whereNodes" as an XML file (dados_ID.xml) in the tags of the map.
     */
    public void exportarBIXML(CoreRequestContext request) throws ExceptionService {
        ModeloExportacaoImportacao modelo = (ModeloExportacaoImportacao) request.getAttribute("exportarImportarBI");
        ItemExportacaoImportacao raiz = modelo.getItemExportacaoImportacao();
        Element dados = new Element("dados");
        for (Object o : exportarRegistros(request, modelo)) {
            // Each record's element is named by the root item's tag, the same tag criarItemMapa
            // writes into the map, which the XML reader looks for among the root's children.
            Element registro = new Element(getTag(raiz));
            preencherRegistroXML(registro, raiz, (Map) o);
            dados.addContent(registro);
        }
        gravarXML(dados, getArquivo(request, "dados_", ".xml"));
    }

    /**
     * Writes to the directory "diretorio" the data file of the export model "exportarImportarBI"
     * with no records (only the header row of the sheet, or the XML root), to be filled for import.
     */
    public void gerarArquivoLimpo(CoreRequestContext request) throws ExceptionService {
        ModeloExportacaoImportacao modelo = (ModeloExportacaoImportacao) request.getAttribute("exportarImportarBI");
        if (isExcel(modelo)) {
            // With no records the sheet holds only the header row.
            gravarXLS(getColunas(modelo.getItemExportacaoImportacao()), new ArrayList(), getArquivo(request, "dados_", ".xls"));
        } else {
            gravarXML(new Element("dados"), getArquivo(request, "dados_", ".xml"));
        }
    }

    private boolean isExcel(ModeloExportacaoImportacao modelo) {
        // A null file type means XML.
        return modelo.getTipoArquivo() != null && modelo.getTipoArquivo() == 1;
    }

    private File getArquivo(CoreRequestContext request, String prefixo, String extensao) {
        ModeloExportacaoImportacao modelo = (ModeloExportacaoImportacao) request.getAttribute("exportarImportarBI");
        // Identificador 7 gives mapa_7.xml or dados_7.xls; with a null directory the name resolves
        // against the working directory.
        return new File((String) request.getAttribute("diretorio"), prefixo + modelo.getIdentificador() + extensao);
    }

    private List exportarRegistros(CoreRequestContext request, ModeloExportacaoImportacao modelo) throws ExceptionService {
        List whereNodes = (List) request.getAttribute("whereNodes");
        try {
            // Without whereNodes an empty filter list is passed.
            return new UtilCriteriaExpImp().exportarDadosHashMap(modelo.getItemExportacaoImportacao().getClasse(),
                    whereNodes != null ? whereNodes : new ArrayList(), modelo.getItemExportacaoImportacao(), true);
        } catch (ClassNotFoundException ex) {
            // A model class that cannot be loaded surfaces as ExceptionService, keeping the cause.
            throw new ExceptionService("Classe nao encontrada: " + ex.getMessage(), ex);
        }
    }

    private boolean isExportado(ItemExportacaoImportacao item) {
        Integer tipo = item.getTipoAcaoRegistro();
        // Only action types 0, 1 and 3 are exported; any other, or null, leaves the item and
        // everything under it out of the columns, the map and the XML.
        return tipo != null && (tipo == 0 || tipo == 1 || tipo == 3);
    }

    private boolean isEntidade(ItemExportacaoImportacao item) {
        return item.getIsEntity() != null && item.getIsEntity() == 1;
    }

    private String getTag(ItemExportacaoImportacao item) {
        // The tag falls back to the attribute name, then to "registro".
        return item.getXmlTag() != null ? item.getXmlTag() : (item.getAtributo() != null ? item.getAtributo() : "registro");
    }

    // The result key of a plain field and of an entity's look-up key, as UtilCriteriaExpImp
    // names its projections.
    private String getChave(ItemExportacaoImportacao item) {
        // A fullPathAtributo of "pessoa" and an atributo of "nome" give "0pessoa.nome".
        return "0" + item.getFullPathAtributo() + "." + item.getAtributo();
    }

    private String getChave(ItemExportacaoImportacao entidade, WhereExpImp w) {
        // Entity "cliente" with a condition on "cpf" through "pessoa" gives "1cliente.pessoa.cpf";
        // with no path it gives "1cliente.cpf".
        String path = w.getFullPathAtributo() != null && !w.getFullPathAtributo().isEmpty()
                ? entidade.getAtributo() + "." + w.getFullPathAtributo() : entidade.getAtributo();
        return "1" + path + "." + w.getAtributo();
    }

    private boolean isChaveExportada(WhereExpImp w) {
        // Opcao 0 and 1 are group nodes with no value of their own; a condition is exported only
        // when its column is above 0.
        return w.getOpcao() != 0 && w.getOpcao() != 1 && w.getNrColunaExcel() != null && w.getNrColunaExcel() > 0;
    }

    /**
     * The sheet columns, by result key: {column (1-based), title}. An entity's look-up keys keep
     * their column; the plain fields follow the highest of these, in the order of the model.
     */
    private Map<String, Object[]> getColunas(ItemExportacaoImportacao raiz) {
        // Insertion order puts key columns first; a repeated key keeps its first position but
        // takes the later value.
        Map<String, Object[]> colunas = new LinkedHashMap<>();
        addColunasChaves(raiz.getItemExpImp(), colunas);
        int proxima = 1;
        for (Object[] c : colunas.values()) {
            // Keys in columns 2 and 5 make proxima 6, so plain fields take 6, 7 and on; with no
            // keys they start at 1.
            proxima = Math.max(proxima, (Integer) c[0] + 1);
        }
        addColunasCampos(raiz.getItemExpImp(), colunas, proxima);
        return colunas;
    }

    private void addColunasChaves(List<ItemExportacaoImportacao> itens, Map<String, Object[]> colunas) {
        for (ItemExportacaoImportacao item : itens) {
            if (isExportado(item)) {
                if (isEntidade(item) && item.getWhereExpImp() != null) {
                    // Only entities contribute look-up keys.
                    addColunasChaves(item, item.getWhereExpImp(), colunas);
                }
                // Children are searched whether the item is an entity or not, so nested entities
                // add their keys too.
                addColunasChaves(item.getItemExpImp(), colunas);
            }
        }
    }

    private void addColunasChaves(ItemExportacaoImportacao entidade, List<WhereExpImp> condicoes, Map<String, Object[]> colunas) {
        for (WhereExpImp w : condicoes) {
            if (isChaveExportada(w)) {
                // The header title joins the entity tag and the attribute, such as "cliente.cpf".
                colunas.put(getChave(entidade, w), new Object[]{w.getNrColunaExcel(), getTag(entidade) + "." + w.getAtributo()});
            }
            // Recursing into the condition's children collects keys inside AND and OR groups.
            addColunasChaves(entidade, w.getFilhos(), colunas);
        }
    }

    private int addColunasCampos(List<ItemExportacaoImportacao> itens, Map<String, Object[]> colunas, int proxima) {
        for (ItemExportacaoImportacao item : itens) {
            if (isExportado(item)) {
                if (!isEntidade(item)) {
                    // Post-increment gives this field the current column and then advances;
                    // entities take no column of their own.
                    colunas.put(getChave(item), new Object[]{proxima++, getTag(item)});
                }
                proxima = addColunasCampos(item.getItemExpImp(), colunas, proxima);
            }
        }
        // Returning the next free column lets siblings after a nested entity continue the count.
        return proxima;
    }

    private Element criarItemMapa(ItemExportacaoImportacao item, Map<String, Object[]> colunas, boolean excel) throws ExceptionService {
        Element e = new Element("item");
        if (item.getAtributo() != null) {
            e.setAttribute("name", item.getAtributo());
        }
        if (item.getClasse() != null) {
            e.setAttribute("classe", item.getClasse());
        }
        e.setAttribute("type", String.valueOf(item.getTipoAcaoRegistro()));
        // Every item gets a tag, so the XML reader can find its element; the Excel reader uses
        // only coluna.
        e.setAttribute("tag", getTag(item));
        if (!isEntidade(item)) {
            Object[] coluna = colunas.get(getChave(item));
            // Only Excel maps carry coluna; in an XML map the field is found by the tag set above.
            if (excel && coluna != null) {
                e.setAttribute("coluna", String.valueOf(coluna[0]));
            }
            return e;
        }
        if (item.getWhereExpImp() != null) {
            // Look-up conditions are written before the fields; the reader collects each kind by
            // element name, not by position.
            for (WhereExpImp w : item.getWhereExpImp()) {
                e.addContent(criarWhereMapa(item, w, excel));
            }
        }
        for (ItemExportacaoImportacao filho : item.getItemExpImp()) {
            // The same isExportado filter that getColunas uses, so each field written here has a
            // column.
            if (isExportado(filho)) {
                e.addContent(criarItemMapa(filho, colunas, excel));
            }
        }
        return e;
    }

    private Element criarWhereMapa(ItemExportacaoImportacao entidade, WhereExpImp w, boolean excel) throws ExceptionService {
        Element e = new Element("where");
        e.setAttribute("opcao", String.valueOf(w.getOpcao()));
        // Group nodes, opcao 0 or 1, carry only opcao and their children; conditions also get the
        // attribute, its type and the operation, always EQUAL.
        if (w.getOpcao() != 0 && w.getOpcao() != 1) {
            e.setAttribute("atributo", w.getAtributo());
            e.setAttribute("fullPathAtributo", w.getFullPathAtributo() != null ? w.getFullPathAtributo() : "");
            e.setAttribute("classe", getClasseAtributo(entidade.getClasse(), w.getFullPathAtributo(), w.getAtributo()));
            e.setAttribute("operacao", "EQUAL");
            // In an Excel map a condition with no column gets neither coluna nor tag; in an XML
            // map the tag is the attribute name, which is the element preencherChavesXML writes.
            if (excel && w.getNrColunaExcel() != null) {
                e.setAttribute("coluna", String.valueOf(w.getNrColunaExcel()));
            } else if (!excel) {
                e.setAttribute("tag", w.getAtributo());
            }
        }
        for (WhereExpImp filho : w.getFilhos()) {
            e.addContent(criarWhereMapa(entidade, filho, excel));
        }
        return e;
    }

    // The type of the attribute "atributo" reached from the class "classe" through "fullPath".
    private String getClasseAtributo(String classe, String fullPath, String atributo) throws ExceptionService {
        try {
            Class c = Class.forName(classe);
            // Path "pessoa" and attribute "cpf" give the tokens pessoa and cpf, each step taking
            // the type of that field; an empty path yields ".cpf", whose empty token
            // StringTokenizer skips.
            StringTokenizer sk = new StringTokenizer((fullPath != null ? fullPath + "." : "") + atributo, ".");
            while (sk.hasMoreTokens()) {
                c = getCampo(c, sk.nextToken()).getType();
            }
            // The declared field type is used, so a generic collection field gives its raw type,
            // such as java.util.List.
            return c.getCanonicalName();
        } catch (ClassNotFoundException | NoSuchFieldException ex) {
            throw new ExceptionService("Atributo nao encontrado: " + classe + " " + fullPath + "." + atributo, ex);
        }
    }

    private Field getCampo(Class c, String nome) throws NoSuchFieldException {
        // Walks up the superclasses, so inherited and private fields are found; a name declared at
        // several levels resolves to the lowest one.
        for (Class k = c; k != null; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getName().equals(nome)) {
                    return f;
                }
            }
        }
        throw new NoSuchFieldException(c.getName() + "." + nome);
    }

    private void preencherRegistroXML(Element registro, ItemExportacaoImportacao item, Map linha) {
        // The same flat record map serves every level because its keys hold the full attribute
        // path.
        for (ItemExportacaoImportacao filho : item.getItemExpImp()) {
            if (!isExportado(filho)) {
                continue;
            }
            if (!isEntidade(filho)) {
                // A null value becomes an empty element, so every exported field appears in each
                // record.
                registro.addContent(new Element(getTag(filho)).setText(toTexto(linha.get(getChave(filho)))));
                continue;
            }
            // An entity becomes a nested element holding its look-up keys and then its own fields,
            // which is where the XML reader's getContextoItem looks for them.
            Element entidade = new Element(getTag(filho));
            if (filho.getWhereExpImp() != null) {
                preencherChavesXML(entidade, filho, filho.getWhereExpImp(), linha);
            }
            preencherRegistroXML(entidade, filho, linha);
            registro.addContent(entidade);
        }
    }

    private void preencherChavesXML(Element entidade, ItemExportacaoImportacao item, List<WhereExpImp> condicoes, Map linha) {
        for (WhereExpImp w : condicoes) {
            if (isChaveExportada(w)) {
                // Named by the condition's attribute, the tag that criarWhereMapa gives the
                // condition in an XML map.
                entidade.addContent(new Element(w.getAtributo()).setText(toTexto(linha.get(getChave(item, w)))));
            }
            preencherChavesXML(entidade, item, w.getFilhos(), linha);
        }
    }

    // Values in the form the import reads them back: dates as dd/MM/yyyy, with the time for
    // timestamps.
    private String toTexto(Object valor) {
        if (valor == null) {
            return "";
        }
        // Timestamp is checked before Date because it is a subclass; the other order would drop
        // the time.
        if (valor instanceof Timestamp) {
            return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format((Date) valor);
        }
        if (valor instanceof Date) {
            // Both formats use the default time zone.
            return new SimpleDateFormat("dd/MM/yyyy").format((Date) valor);
        }
        return valor.toString();
    }

    private void gravarXLS(Map<String, Object[]> colunas, List linhas, File arquivo) throws ExceptionService {
        // HSSFWorkbook writes the .xls format; opening the stream truncates an existing file, and
        // both resources are closed even on failure.
        try (Workbook wb = new HSSFWorkbook(); OutputStream out = new FileOutputStream(arquivo)) {
            Sheet sheet = wb.createSheet();
            Row cabecalho = sheet.createRow(0);
            for (Object[] c : colunas.values()) {
                // Columns are 1-based and cell indexes 0-based, so column 6 lands in cell 5.
                cabecalho.createCell((Integer) c[0] - 1).setCellValue((String) c[1]);
            }
            // Data starts at row index 1, where the import starts reading by default.
            int n = 1;
            for (Object o : linhas) {
                Row row = sheet.createRow(n++);
                for (Map.Entry<String, Object[]> c : colunas.entrySet()) {
                    // Every mapped column gets a cell in every row; a missing or null value writes
                    // an empty string.
                    row.createCell((Integer) c.getValue()[0] - 1).setCellValue(toTexto(((Map) o).get(c.getKey())));
                }
            }
            wb.write(out);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + arquivo + ": " + ex.getMessage(), ex);
        }
    }

    private void gravarXML(Element raiz, File arquivo) throws ExceptionService {
        try (OutputStream out = new FileOutputStream(arquivo)) {
            // Pretty format indents the output; any IOException, from opening or from writing,
            // becomes ExceptionService.
            new XMLOutputter(Format.getPrettyFormat()).output(new Document(raiz), out);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + arquivo + ": " + ex.getMessage(), ex);
        }
    }
}
