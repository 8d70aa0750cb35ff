/*
 * Builds JasperReports JRXML layouts from a BI query result. gerarTemplate picks either the stored
 * main layout or a bundled portrait or landscape template. exportar then parses it with JDOM,
 * rebuilds its parameters and fields from the first data row, and writes it back to disk. Every
 * list-valued column of that first row becomes a subreport element pointing at KEY.jasper, and
 * exportar recurses to write a matching KEY.jrxml beside the main file. Each written file is
 * appended to the shared generated list, and the style file is copied beside the main report at
 * the end.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;

import mentorcore.exceptions.ExceptionService;

import org.jdom2.CDATA;
import org.jdom2.Content;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class AuxTemplates {

    /**
     * Classpath resources read through getResourceAsStream: the portrait or landscape one is the
     * base of a new main report, the subreport one the base of each new subreport, and the style
     * one is copied beside the output.
     */
    private final String PATH_DEFAULT_REPORT_PORTRAIT = "/templates_reports/portrait/TEMPLATE_BASE_BI_2.jrxml";
    private final String PATH_DEFAULT_REPORT_LANDS = "/templates_reports/landscape/TEMPLATE_BASE_LANDSCAPE_BI_2.jrxml";
    private final String PATH_DEFAULT_SUBREPORT = "/templates_reports/portrait/SUB_REPORT_BASE.jrxml";
    private final String PATH_DEFAULT_STYLE = "/templates_reports/DEFAULT_REPORT_STYLE.jrtx";

    /**
     * Height of every generated text field and subreport element, and also the vertical step
     * between stacked subreports.
     */
    private final int HEIGHT_FIELD = 14;
    /**
     * Width shared out among the columns in addFieldsToBand and given to each subreport element;
     * gerarTemplate picks one by orientation.
     */
    private final int MAX_WIDHT_LANDSCAPE = 800;
    private final int MAX_WIDHT_PORTRAIT = 555;

    private final String BAND_NAME_COLUMN_HEADER = "columnHeader";
    private final String BAND_NAME_DETAIL = "detail";

    /**
     * Style names written into reportElement style attributes: label styles go to the column
     * header and value styles to the detail band.
     */
    private final String STYLE_FIELD_LBL_STR = "FIELD_LBL_STR";
    private final String STYLE_FIELD_LBL_DATE = "FIELD_LBL_DATE";
    private final String STYLE_FIELD_LBL_NUMBER = "FIELD_LBL_NUMBER";

    private final String STYLE_FIELD_VAL_STR = "FIELD_VAL_STR";
    private final String STYLE_FIELD_VAL_DATE_DD_MM_YYYY = "FIELD_VAL_DATE_DD_MM_YYYY";
    private final String STYLE_FIELD_VAL_NUMBER = "FIELD_VAL_NUMBER";
    private final String STYLE_FIELD_VAL_NUMBER_DEC_2 = "FIELD_VAL_NUMBER_DEC_2";

    /**
     * Each written JRXML file is appended here, subreports before their parent; nothing in the
     * class clears it, so it keeps growing across calls on the same instance.
     */
    private final List<File> generated = new LinkedList<File>();

    /**
     * These select the expression form that addFieldValue writes: $P{name}, $F{name} or a quoted
     * literal.
     */
    private final int TYPE_PARAM = 0;
    private final int TYPE_FIELD = 1;
    private final int TYPE_LABEL = 2;

    /**
     * Set by gerarTemplate and read by getKeyField, so getKeyField depends on gerarTemplate having
     * run first.
     */
    private DataResultBI dataResult;

    /**
     * @param data
     * @param f
     * @param isLandscape
     * @return
     * @throws JDOMException
     * @throws IOException
     * @throws ExceptionService
     */
    public List<File> gerarTemplate(DataResultBI data, File f, boolean isLandscape, List<BusinessIntelligenceFiles> files
    ) throws JDOMException, IOException, ExceptionService {

        // With a stored main layout, that layout is written to disk and edited in place; otherwise
        // a bundled template is used and the static columns are laid out.
        this.dataResult = data;

        InputStream in;
        int maxWidth = 0;

        // When true, the stored layout's band content is kept and addFieldsToBand is skipped, so
        // existing columns are not laid out a second time.
        boolean justUpdate = false;

        BusinessIntelligenceFiles b = findForMain(files);

        if (b != null) {

            String name = f.getName();

            // Strips the extension so the stored layout takes the output's base name, e.g.
            // "vendas.jrxml" becomes "vendas"; a name without a dot is kept whole.
            if (0 <= name.lastIndexOf(".")) {
                name = name.substring(0, name.lastIndexOf("."));
            }

            b.setNome(name);

            // toFile overwrites PARENT/NAME.jrxml with the stored source, and f now points there,
            // so exportar reads and writes the same file.
            f = toFile(f.getParentFile(), b);
            in = new FileInputStream(f);
            justUpdate = true;

        } else if (!isLandscape) {
            in = getStreamTemplate(PATH_DEFAULT_REPORT_PORTRAIT);
        } else {
            in = getStreamTemplate(PATH_DEFAULT_REPORT_LANDS);
        }
        // The width follows isLandscape even when a stored layout is used, whatever that layout's
        // own page size.
        maxWidth = isLandscape ? MAX_WIDHT_LANDSCAPE : MAX_WIDHT_PORTRAIT;

        Map params = new HashMap();
        // Only keys starting with IMP_ are taken from the full parameter map, e.g. IMP_TITULO is
        // kept and DATA_INICIAL dropped. Additional-data parameters are then added whole and
        // replace an IMP_ entry with the same key.
        Map todos = data.getParameters().getParamsTodos();

        Set keys = todos.keySet();
        for (Object key : keys) {
            if (String.valueOf(key).startsWith("IMP_")) {
                params.put(key, todos.get(key));
            }
        }

        params.putAll(data.getParameters().getParamsDadosAdicionais());

        // Image parameters travel separately so that addParameters declares them before the other
        // parameters.
        exportar(in, params, data.getParameters().getParamsImagens(), data.getData(), f, maxWidth, files, justUpdate);
        // Only the main report's directory receives the style file; subreports are written to that
        // same directory and share it.
        exportarStyle(f);
        return generated;
    }

    /**
     * @param in
     * @param params
     * @param paramsImagens
     * @param data
     * @param f
     * @param maxWidth
     * @param files
     * @throws JDOMException
     * @throws IOException
     * @throws ExceptionService
     */
    private void exportar(InputStream in, Map params, Map paramsImagens, List<Map> data, File f, int maxWidth, List<BusinessIntelligenceFiles> files, boolean justUpdate)
            throws JDOMException, IOException, ExceptionService {

        // Template, parameter and field declarations are dropped first, and the remaining children
        // are then put back in a fixed order: properties, templates, parameters, query, fields,
        // then everything else.
        Document d = new SAXBuilder().build(in);
        Element root = d.getRootElement();
        root.removeChildren("template", root.getNamespace());
        root.removeChildren("parameter", root.getNamespace());
        root.removeChildren("field", root.getNamespace());
        // Detached so the root can later become the root of a new Document, which JDOM refuses for
        // an element that still has a parent.
        root = root.detach();

        List<Content> properties = getOtherElements(root, "property");
        List<Content> query = getOtherElements(root, "queryString");
        List<Content> template = getOtherElements(root, "template");
        // Detaches every child still left; any parameter or field element among them is dropped.
        List<Content> other = getOtherElements(root);

        root.addContent(properties);
        root.addContent(template);

        // ############ style
        addStyle(root);

        // ############ parâmetros
        addParameters(paramsImagens, root);

        addParameters(params, root);

        // ############ query
        root.addContent(query);

        // ############ campos
        addFields(data, root);

        // ############ elementos não catalogados
        root.addContent(other);

        // ############ subreports
        checkAndAddSubreports(root, data, f, maxWidth, files, justUpdate);

        // ################ adicionar valores estáticos
        if (!justUpdate) {
            // Runs after subreports are placed, so in the detail band the subreport elements come
            // before the generated text fields.
            addFieldsToBand(root, data, maxWidth);
        }

        // ################ xml para arquivo
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The rebuilt root is written pretty-printed, replacing the whole file content.
            new XMLOutputter(Format.getPrettyFormat()).output(new Document(root), out);
            out.flush();
        }

        // ################ adiciona a lista de arquivos gerados
        generated.add(f);
    }

    /**
     * @param dados
     * @param fields
     * @throws ExceptionService
     */
    private void addFields(List<Map> dados, Element fields) throws ExceptionService {
        // With no rows no field is declared, since field names and classes come only from the
        // first row.
        if (dados == null || dados.isEmpty()) {
            return;
        }

        // Only the first row is read; e.g. {NOME="X", TOTAL=10.5} declares NOME as
        // java.lang.String and TOTAL as java.lang.Double.
        Map first = dados.get(0);
        addToElement(fields, first, "field");
    }

    /**
     * @param params
     * @param root
     * @throws ExceptionService
     */
    private void addParameters(Map params, Element root) throws ExceptionService {
        // ############ parâmetros
        String PARAMETROS_IMPRESSAO = "PARAMETROS_IMPRESSAO";
        String STYLE_FILE = "STYLE_FILE";

        addToElement(root, params, "parameter");

        // Declared only when missing and after the map's entries, so a map entry with the same
        // name keeps its own class.
        if (!isExistParam(PARAMETROS_IMPRESSAO, root)) {
            addElement(PARAMETROS_IMPRESSAO, Collection.class.getCanonicalName(), root, "parameter", null);
        }
        if (!isExistParam(STYLE_FILE, root)) {
            // The default is a Java string-literal expression naming the file that exportarStyle
            // copies beside the report.
            addElement(STYLE_FILE, String.class.getCanonicalName(), root, "parameter", "\"DEFAULT_REPORT_STYLE.jrtx\"");
        }
    }

    /**
     * @param filePath
     * @return
     */
    private InputStream getStreamTemplate(String filePath) {
        // Class.getResourceAsStream returns null when the resource is not on the classpath.
        return getClass().getResourceAsStream(filePath);
    }

    /**
     * Cria os novos elementos no XML
     *
     * @param root
     * @param paramsDadosAdicionais
     * @param elementName
     */
    private void addToElement(Element root, Map paramsDadosAdicionais, String elementName) throws ExceptionService {
        Set keys = paramsDadosAdicionais.keySet();
        for (Object key : keys) {
            Object found = paramsDadosAdicionais.get(key);
            // A null key or null value is declared as java.lang.Object; otherwise the value's
            // runtime class is used, e.g. 5L gives java.lang.Long.
            String classe = Object.class.getName();
            if (key != null && found != null) {
                classe = found.getClass().getName();
            }
            // Parameter keys already present as a parameter are skipped, so the first map added wins;
            // paramsImagens is added before params, so an image parameter keeps its type on a name
            // clash.
            if (!"parameter".equals(elementName) || !isExistParam(String.valueOf(key), root)) {
                addElement(key, classe, root, elementName, null);
            }
        }
    }

    /**
     * @param root
     * @return
     */
    private List<Content> getOtherElements(Element root) {
        List temp = new LinkedList();
        List<Element> aux = root.getChildren();
        // getChildren returns a live list, so detaching index 0 shrinks it, and the loop ends once
        // every child has been detached.
        while (!aux.isEmpty()) {
            Element ele = aux.get(0).detach();
            if (!ele.getName().equalsIgnoreCase("parameter") && !ele.getName().equalsIgnoreCase("field")) {
                temp.add(ele);
            }
        }
        return temp;
    }

    /**
     * @param root
     * @return
     */
    private List<Content> getOtherElements(Element root, String filter) {
        List temp = new LinkedList();
        List<Element> aux = root.getChildren();
        // Matches names case-insensitively and returns the matching elements detached, in document
        // order.
        for (int i = 0; i < aux.size(); i++) {
            Element ele = aux.get(i);
            if (ele.getName().equalsIgnoreCase(filter)) {
                temp.add(ele.detach());
                // the detached element leaves the live child list, so stay at the same index
                i--;
            }
        }
        return temp;
    }

    /**
     * @param key
     * @param type
     * @param root
     * @param eleName
     */
    private void addElement(Object key, String type, Element root, String eleName, String defaultValue) throws ExceptionService {
        // Uses the root's namespace so the new element matches its siblings in the output.
        Element aux = new Element(eleName, root.getNamespace());
        if (key == null) {
            // A null key is written with the name INDEFINIDO.
            key = "INDEFINIDO";
        }
        aux.setAttribute("name", key.toString());
        aux.setAttribute("class", type);

        // A default becomes a CDATA defaultValueExpression; PARAMETROS_IMPRESSAO passes null and
        // gets none.
        if (defaultValue != null) {
            Element e = new Element("defaultValueExpression", root.getNamespace());
            CDATA cdata = new CDATA(defaultValue);
            e.addContent(cdata);
            aux.addContent(e);
        }

        root.addContent(aux);
    }

    /**
     * @param root
     * @param result
     * @param mainReport
     * @param maxWidth
     * @throws JDOMException
     * @throws IOException
     * @throws ExceptionService
     */
    private void checkAndAddSubreports(Element root, List<Map> result, File mainReport, int maxWidth, List<BusinessIntelligenceFiles> files, boolean justUpdate) throws JDOMException, IOException, ExceptionService {
        if (result == null || result.isEmpty()) {
            return;
        }
        if (!(result.get(0) instanceof Map)) {
            return;
        }
        Map firstData = result.get(0);
        Set<String> keys = firstData.keySet();
        // Each list-valued column adds a subreport below the previous one, in the key order of the
        // first row's map; e.g. lists ITENS and PARCELAS sit at y 0 and 14.
        int posY = 0;
        for (String key : keys) {
            Object value = firstData.get(key);
            if (value != null && value instanceof List) {
                posY = addSubElement(root, key, posY, (List) value, mainReport, maxWidth, files, justUpdate);
            }
        }
    }

    /**
     * @param root
     * @param key
     * @param posY
     * @param data
     * @param mainReport
     * @param maxWidth
     * @return
     * @throws JDOMException
     * @throws IOException
     * @throws ExceptionService
     */
    private int addSubElement(Element root, String key, int posY, List data, File mainReport, int maxWidth, List<BusinessIntelligenceFiles> files, boolean justUpdate)
            throws JDOMException, IOException, ExceptionService {
        // The template must hold a detail section with a band child, because the subreport is
        // placed in that band.
        Element detail = root.getChild(BAND_NAME_DETAIL, root.getNamespace());
        Element band = detail.getChild("band", root.getNamespace());
        Element subreport = new Element("subreport", root.getNamespace());
        Element reportElement = new Element("reportElement", root.getNamespace());
        reportElement.setAttribute("x", "0");
        reportElement.setAttribute("y", String.valueOf(posY));
        reportElement.setAttribute("width", String.valueOf(maxWidth));
        reportElement.setAttribute("height", String.valueOf(HEIGHT_FIELD));
        Element dataSourceExpression = new Element("dataSourceExpression", root.getNamespace());
        // The column's list is wrapped as a bean data source, and the compiled subreport is looked
        // up as KEY.jasper.
        dataSourceExpression.addContent(new CDATA("new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource($F{" + key + "})"));
        Element subreportExpression = new Element("subreportExpression", root.getNamespace());
        subreportExpression.addContent(new CDATA("\"" + key + ".jasper\""));

        // If an existing subreport's trimmed expression already names KEY.jasper, the new one is
        // not added, so re-editing a stored layout keeps one element per key; posY still advances.
        boolean exists = band.getChildren("subreport", root.getNamespace()).stream()
                .anyMatch(s -> ("\"" + key + ".jasper\"").equals(s.getChildTextTrim("subreportExpression", root.getNamespace())));
        if (!exists) {
            band.addContent(subreport);
        }
        subreport.addContent(reportElement);
        subreport.addContent(dataSourceExpression);
        subreport.addContent(subreportExpression);

        posY += HEIGHT_FIELD;

        InputStream in;
        // A stored layout named like the key, ignoring case, is written to disk and used;
        // otherwise the bundled subreport base is read.
        BusinessIntelligenceFiles found = findForName(files, key);
        if (found == null) {
            in = getStreamTemplate(PATH_DEFAULT_SUBREPORT);
        } else {
            in = new FileInputStream(toFile(mainReport.getParentFile(), found));
        }

        // ############ exportar arquivo
        File out = new File(mainReport.getParentFile().getAbsolutePath() + File.separator + key + ".jrxml");
        // Recurses with no parameters and the list as data, so nested lists give nested subreport
        // files in the same directory. The layout is kept only when the parent keeps its own and a
        // stored subreport layout was found.
        exportar(in, new TreeMap<>(), new TreeMap<>(), data, out, maxWidth, files, justUpdate && found != null);
        return posY;
    }

    /**
     * Verifica se já existe o style de arquivo, se não adiciona
     *
     * @param root
     */
    private void addStyle(Element root) {
        String TEMPLATE = "template";
        // Any child named template counts, whatever style file it references.
        Optional found = root.getChildren().stream().filter(i -> TMethods.isEquals(i.getName(), TEMPLATE)).findFirst();

        if (found.isPresent()) {
            return;
        }

        // ############ style
        Element e = new Element(TEMPLATE, root.getNamespace());
        // Points at the STYLE_FILE parameter, whose default is supplied by addParameters.
        CDATA cdata = new CDATA("$P{STYLE_FILE}");
        e.addContent(cdata);
        root.addContent(e);
    }

    /**
     * Copia o arquivo do style
     *
     * @param f
     * @throws FileNotFoundException
     * @throws IOException
     */
    private void exportarStyle(File f) throws FileNotFoundException, IOException {
        // Overwrites DEFAULT_REPORT_STYLE.jrtx beside f with the bundled style.
        try (InputStream in = getStreamTemplate(PATH_DEFAULT_STYLE);
                FileOutputStream out = new FileOutputStream(f.getParentFile().getAbsolutePath() + File.separator + "DEFAULT_REPORT_STYLE.jrtx")) {
            // The resource is copied in chunks until the end of the stream.
            byte[] targetArray = new byte[8192];
            int read;
            while ((read = in.read(targetArray)) != -1) {
                out.write(targetArray, 0, read);
            }
            out.flush();
        }
    }

    /**
     * Adiciona novo campo na band
     *
     * @param band
     * @param key
     * @param x
     * @param y
     * @param height
     * @param width
     * @param style
     * @param type
     */
    private void addFieldValue(Element band, Object key, int x, int y, int height, int width, String style, int type) {
        if (key == null) {
            key = "INDEFINIDO";
        }
        String name = key.toString();
        // Although the variable is named staticText, this is a textField; header labels also
        // become textFields whose expression is a quoted literal.
        Element staticText = new Element("textField", band.getNamespace());
        Element reportElement = new Element("reportElement", band.getNamespace());
        Element textFieldExpression = new Element("textFieldExpression", band.getNamespace());

        reportElement.setAttribute("style", String.valueOf(style));
        reportElement.setAttribute("x", String.valueOf(x));
        reportElement.setAttribute("y", String.valueOf(y));
        reportElement.setAttribute("width", String.valueOf(width));
        reportElement.setAttribute("height", String.valueOf(height));

        String txt = "$F{" + name + "}";
        // E.g. key TOTAL gives $P{TOTAL}, $F{TOTAL} or "TOTAL"; any other type value falls back to
        // $F{TOTAL}.
        if (type == TYPE_PARAM) {
            txt = "$P{" + name + "}";
        } else if (type == TYPE_FIELD) {
            txt = "$F{" + name + "}";
        } else if (type == TYPE_LABEL) {
            txt = "\"" + name + "\"";
        }
        CDATA cdata = new CDATA(txt);
        textFieldExpression.addContent(cdata);

        staticText.addContent(reportElement);
        staticText.addContent(textFieldExpression);

        band.addContent(staticText);
    }

    /**
     * Retorna o style de acordo com o tipo do valor passado
     *
     * @param value
     * @return
     */
    private String getStyleForFieldLabel(Object value) {
        if (value == null) {
            return STYLE_FIELD_LBL_STR;
        } else if (value instanceof Short || value instanceof Integer || value instanceof Long || value instanceof BigInteger) {
            return STYLE_FIELD_LBL_NUMBER;
        } else if (value instanceof Float || value instanceof Double || value instanceof BigDecimal) {
            return STYLE_FIELD_LBL_NUMBER;
        } else if (value instanceof Date || value instanceof java.util.Date) {
            return STYLE_FIELD_LBL_DATE;
        }
        return STYLE_FIELD_LBL_STR;
    }

    /**
     * Retorna o style de acordo com o tipo do valor passado
     *
     * @param value
     * @return
     */
    private String getStyleForFieldValue(Object value) {
        if (value == null) {
            return STYLE_FIELD_VAL_STR;
        } else if (value instanceof Short || value instanceof Integer || value instanceof Long || value instanceof BigInteger) {
            return STYLE_FIELD_VAL_NUMBER;
        } else if (value instanceof Float || value instanceof Double || value instanceof BigDecimal) {
            // Float, Double and BigDecimal get the two-decimal style, while whole numbers get the
            // plain number style.
            return STYLE_FIELD_VAL_NUMBER_DEC_2;
        } else if (value instanceof Date || value instanceof java.util.Date) {
            return STYLE_FIELD_VAL_DATE_DD_MM_YYYY;
        }
        return STYLE_FIELD_VAL_STR;
    }

    /**
     * Adiciona os campos Fields já mapeados na pagina
     *
     * @param root
     * @param data
     * @param maxWidth
     */
    private void addFieldsToBand(Element root, List<Map> data, int maxWidth) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int x = 0, y = 0, width;
        Map m = data.get(0);
        // Integer division shares the width equally: portrait 555 over 4 columns gives 138 each,
        // at x 0, 138, 276 and 414, leaving 3 units unused.
        width = maxWidth / m.size();

        Element detail = root.getChild(BAND_NAME_DETAIL, root.getNamespace());
        Element bandDetail = detail.getChild("band", root.getNamespace());

        // Like the detail section, the columnHeader section must already hold a band child.
        Element columnReader = root.getChild(BAND_NAME_COLUMN_HEADER, root.getNamespace());
        Element bandColumnReader = columnReader.getChild("band", root.getNamespace());

        Set keys = m.keySet();
        // Each key gets a header label and a detail field at the same x, so label and value line
        // up; the label shows the raw key.
        for (Object key : keys) {
            Object found = m.get(key);
            addFieldValue(bandColumnReader, key, x, y, HEIGHT_FIELD, width, getStyleForFieldLabel(found), TYPE_LABEL);
            addFieldValue(bandDetail, key, x, y, HEIGHT_FIELD, width, getStyleForFieldValue(found), TYPE_FIELD);
            x += width;
        }
        // y stays 0, so every field sits on one row and both bands become 14 + 5 = 19 high.
        bandDetail.setAttribute("height", String.valueOf(y + HEIGHT_FIELD + 5));
        bandColumnReader.setAttribute("height", String.valueOf(y + HEIGHT_FIELD + 5));
    }

    /**
     * Verifica se já existe uma arquivo como principal no sistema
     * @param files
     * @return 
     */
    private BusinessIntelligenceFiles findForMain(List<BusinessIntelligenceFiles> files) {
        // The first file whose flag equals 1 is used; null when none matches.
        Optional<BusinessIntelligenceFiles> found = files.stream().filter(item -> item.getArquivoPrincipal().shortValue() == 1).findFirst();
        return found.isPresent() ? found.get() : null;
    }

    /**
     * Gera um arquivo físico
     * @param parentFile
     * @param b
     * @return
     * @throws IOException 
     */
    private File toFile(File parentFile, BusinessIntelligenceFiles b) throws IOException {
        // Any existing file with that name is overwritten with the stored bytes.
        File f = new File(parentFile.getAbsolutePath() + File.separator + b.getNome() + ".jrxml");
        try (FileOutputStream fout = new FileOutputStream(f)) {
            fout.write(b.getSourceJrxml());
            fout.flush();
        }
        return f;
    }

    /**
     * Verifica em uma lista de arquivos
     * @param files
     * @param key
     * @return 
     */
    private BusinessIntelligenceFiles findForName(List<BusinessIntelligenceFiles> files, String key) {
        // Case-insensitive, so a stored file named Itens matches key ITENS; the first match wins.
        Optional<BusinessIntelligenceFiles> found = files.stream().filter(item -> item.getNome().equalsIgnoreCase(key)).findFirst();
        return found.isPresent() ? found.get() : null;
    }

    /**
     * Retorna a chavve real a partir de um label
     * @param key
     * @return 
     */
    private String getKeyField(String key) {
        if (key == null) {
            return key;
        }
        // Maps a selection node's description back to its attribute; any other key, including one
        // with no matching node, is returned unchanged.
        for (CheckNodeBI checkNodeBI : dataResult.getBusinessIntelligence().getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosSelecao()) {
            if (checkNodeBI.getDescricao().equalsIgnoreCase(key)) {
                return checkNodeBI.getAtributo();
            }
        }
        return key;
    }

    /**
     * Verifica se um parametro já existe no arquivo
     * @param paramName
     * @param root
     * @return 
     */
    private boolean isExistParam(String paramName, Element root) {
        // Only parameter elements in the root's namespace are checked, by exact match on the name
        // attribute.
        List<Element> els = root.getChildren("parameter", root.getNamespace());
        return els.stream().filter(i -> ToolMethods.isEquals(i.getAttributeValue("name"), paramName)).findFirst().isPresent();
    }
}
