package draviRo.archivo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Archivo de texto guardado como una lista de l&iacute;neas.
 * Se lee y se escribe en ISO-8859-1, para que los acentos vuelvan igual al salvar.
 */
public class JeArchivoTxt {

    /// Archivo en disco
    protected File archivo;

    /// L&iacute;neas del archivo, sin los saltos de l&iacute;nea
    protected ArrayList<String> lineas = new ArrayList<String>();

    /** Constructor
     * @param nombre Nombre completo del archivo
     */
    public JeArchivoTxt(String nombre) {
        this(new File(nombre));
    }

    /** Constructor
     * @param archivo El archivo
     */
    public JeArchivoTxt(File archivo) {
        this.archivo = archivo;
    }

    /** Lee las l&iacute;neas del archivo
     */
    public void cargarTxt() throws IOException {
        // The list is replaced only after the read succeeds. On an IOException the previous lines
        // stay, and lines added before a successful load are lost.
        lineas = new ArrayList<String>(Files.readAllLines(archivo.toPath(), StandardCharsets.ISO_8859_1));
    }

    /** Escribe las l&iacute;neas en el archivo
     */
    public void salvarTxt() throws IOException {
        // Each line is followed by the platform line separator, so the file always ends with one.
        Files.write(archivo.toPath(), lineas, StandardCharsets.ISO_8859_1);
    }

    /** Obtiene el n&uacute;mero de l&iacute;neas
     */
    public int getNumeroLineas() {
        return lineas.size();
    }

    /** Obtiene la l&iacute;nea i-&eacute;sima
     */
    public String getLinea(int i) {
        return lineas.get(i);
    }

    /** A&ntilde;ade una l&iacute;nea al final
     */
    public void addLinea(String linea) {
        lineas.add(linea);
    }

    /** Indica si el archivo existe
     */
    public boolean existe() {
        return archivo.exists();
    }

    /** Obtiene la carpeta absoluta que contiene el archivo
     */
    public String getPath() {
        // The path is absolute, so a bare name like "a.txt" gives the working folder rather than
        // null.
        return archivo.getAbsoluteFile().getParent();
    }

    /** Obtiene el nombre del archivo sin carpeta ni extensi&oacute;n
     */
    public String getNombreSinExt() {
        String nombre = archivo.getName();
        int punto = nombre.lastIndexOf('.');
        // The check punto > 0 keeps a name like ".inp" whole, and "torre.v2.inp" gives "torre.v2".
        return punto > 0 ? nombre.substring(0, punto) : nombre;
    }
}
