package draviRo.DOE22.archivo;

import draviRo.archivo.JeArchivoTxt;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Para leer y escribir archivos de entrada de DOE22
 */
public class JeArchivoInp {
    //Propiedades generales
    //Almacena los componentes
	protected ArrayList<JeComponenteInp> componentes;
   
   
	//Constructores
	/**
	 * Constructor por defecto
	 */
	public JeArchivoInp(){
		componentes = new ArrayList<JeComponenteInp>();
	}

    

	//Funciones planas
    /**
     * Carga y analiza el texto de un archivo de entrada
     * @param arch Nombre completo del archivo
     * @throws IOException
     */
	public void cargar(String arch) throws IOException {
        JeArchivoTxt archivo = new JeArchivoTxt(arch) ;
        archivo.cargarTxt();
        
        //Convierte el archivo a una sola string
        String archivoCompleto = new String();
        for (int i = 0; i < archivo.getNumeroLineas(); i++)
        	archivoCompleto += archivo.getLinea(i) + "\n";
        
        //crea un analizador de cadenas con los separadores apropiados
        JeAnalizadorString analizador = new JeAnalizadorString();
        analizador.addSeparador(' ', false);
        analizador.addSeparador('\t', false);
        analizador.addSeparador('\n', false);
        // '=' is a separator that is kept as its own field, so "NAME = TYPE" yields three fields
        // whatever the spacing.
        analizador.addSeparador('=', true);
        analizador.addBloque('"','"',false);
        // A '$' comment block ends at the newline and keeps it in the field text.
        analizador.addBloque('$','\n',false);
        analizador.addBloque('*','*',false);
        analizador.addBloque('(',')',true);

        //Analiza el texto del archivo
        analizador.analizar(archivoCompleto);
        
        //Crea los componentes
        ArrayList<String> campos = analizador.getCampos();
        
        for (int i = 0; i < campos.size(); i++){
        	// Reading i+1 and i+2 assumes more fields follow; a final field (a closing comment) has
        	// no "=" after it.
        	if (i + 1 < campos.size() && campos.get(i + 1).equals("=")){
        		// For "U-name = COMMAND" the third field is the command and the first its name;
        		// keyword parsing starts after the command and returns the index of the last field
        		// it consumed, which the loop then advances.
        		JeCommandInp comando = new JeCommandInp(this, campos.get(i+2), campos.get(i)); 
        		componentes.add(comando);
        		i = comando.leerKeywords(campos, i+3);
        	}
        	else if (campos.get(i).contains("$")) {
        		JeCommentInp comentario = new JeCommentInp(this, campos.get(i));
        		componentes.add(comentario);
        	}
        	else if (campos.get(i).equals("INPUT") && campos.get(i + 1).equals("BDL")) {
        		JeCommandInp comando = new JeCommandInp(this, "INPUT BDL", "sinNombre");
        		componentes.add(comando);
        		i = comando.leerKeywords(campos, i+2);
        	}
        	else {
        		// Any other field starts an unnamed command whose keywords begin at the next
        		// field.
        		JeCommandInp comando = new JeCommandInp(this, campos.get(i), "sinNombre");
        		componentes.add(comando);
        		i = comando.leerKeywords(campos, i+1);
        	}
        }
	}

	/**
	 * Borra un comando del archivo
	 * @param borrar El comando a borrar
	 */
	public void del(JeComponenteInp borrar){
		componentes.remove(borrar);
	}
	/**
	 * Indica la posición de un comando en el archivo
	 * @param comp El comando a evaluar
	 * @return La posición del comando en el archivo
	 */
	public int indexOf(JeComponenteInp comp){
		return componentes.indexOf(comp);
	}

	/**
	 * Añade un comando en una posición
	 * @param indice La posición donde se añade el comando
	 * @param comp El comando a añadir
	 */
	public void add(int indice, JeComponenteInp comp){
		componentes.add(indice, comp);
	}

	/**
	 * Devuelve un comando del archivo tipo Inp. Lo devuelve el primer comando que encuentre, HAY QUE IMPLRMENTAR MEJOR
	 * @param command La parte del comando que queremos buscar (SPACE, INPUT, LOAD-DESIGN-DAY, WALL,...)
	 * @param Uname Nombre del objeto Uname a buscar
	 * @return El comando buscado
	 */
	public JeCommandInp findInpCommand(String command,String Uname){
		for(int i=0;i<componentes.size();i++){
			if (componentes.get(i) instanceof JeCommandInp){
				JeCommandInp comando=(JeCommandInp)componentes.get(i);
				// Only the first match is returned; duplicates with the same command and name are
				// never reached.
				if (comando.getCommand().equals(command) && comando.getUname().equals(Uname)) return comando;
			}
		}
		return null;
	}
	
	/**
	 * Devuelve un comentario del archivo tipo Inp. Lo devuelve el primer comando que encuentre, HAY QUE IMPLRMENTAR MEJOR
	 * @param trozo La parte del comario que queremos buscar (Boundary Walls Design...)
	 * @return El comando buscado
	 */
	public JeCommentInp findInpComment(String trozo){
		for(int i=0;i<componentes.size();i++){
			if (componentes.get(i) instanceof JeCommentInp){
				JeCommentInp comentario = (JeCommentInp)componentes.get(i);
				if (comentario.getComentario().contains(trozo)) return comentario;
			}
		}
		return null;
	}
	
	/**
	 * Devuelve el último comando del archivo tipo Inp. 
	 * @param command La parte del comando que queremos buscar (SPACE, INPUT, LOAD-DESIGN-DAY, WALL,...)
	 * @return El comando buscado
	 */
	public JeCommandInp findLastInpCommand(String command){
		JeCommandInp comando = null;
		for(int i=0;i<componentes.size();i++){
			// Every match overwrites the previous one, so the result is the last in file order, or
			// null.
			if (componentes.get(i) instanceof JeCommandInp && ((JeCommandInp)componentes.get(i)).getCommand().equals(command))
				comando=(JeCommandInp)componentes.get(i);
		}
		return comando;
	}
	
	/**
	 * Devuelve el número de comandos o componentes que hay en el archivo
	 */
	public int getNum_Componentes(){
		return componentes.size();
	}
	
	/**
	 * Devuelve el comando i_esimo del archivo .inp
	 * @param n El número (índice) del comando
	 */
	public JeCommandInp getInpCommand(int n){
		int in=-1;
		for(int i=0;i<componentes.size();i++){
			// n counts only commands, skipping comments; null is returned when n is out of range.
			if(componentes.get(i) instanceof JeCommandInp)
				if(++in==n)
					return (JeCommandInp)componentes.get(i);

		}
		return null;
	}
	
	/**
	 * Devuelve una lista con todos los comandos de una determinada familia o del mismo tipo
	 * @param command El tipo de comando que deseamos devolver
	 */
	public ArrayList<JeCommandInp> getInpCommands(String command){
		ArrayList<JeCommandInp> lista = new ArrayList<JeCommandInp>();
		for(int i=0; i<componentes.size(); i++){
			if(componentes.get(i) instanceof JeCommandInp && ((JeCommandInp)componentes.get(i)).getCommand().equals(command))
				lista.add((JeCommandInp)componentes.get(i));
		}
		return lista;
	}
	
	/**
	 * Devuelve el número de comandos tipo Inp en el archivo
	 * @return El número de comandos tipo Inp
	 */
	public int getNum_InpCommand(){
		int n = 0;
		for(int i=0; i<componentes.size(); i++){
			if(componentes.get(i) instanceof JeCommandInp)
				n++;
		}
		return n;
	}
	
	/**
	 * Devuelve el número de comandos pertenecientes a una determinada familia en el archivo
	 * @param command El tipo de comando a contar
	 * @return El número de comandos tipo Inp
	 */
	public int getNum_InpCommand(String command){
		int n = 0;
		for(int i=0; i<componentes.size(); i++){
			if(componentes.get(i) instanceof JeCommandInp && ((JeCommandInp)componentes.get(i)).getCommand().equals(command))
				n++;
		}
		return n;
	}
	

	/**
	 * Devuelve el comando i_esimo del archivo .inp, perteneciente a una determinada familia
	 * @param command El tipo de familia perteneciente
	 * @param n El número (índice) del comando
	 * @return El comando buscado o, si no existe, el último comando recorrido
	 */
	public JeCommandInp getInpCommand(String command, int n){
		JeCommandInp com=null;
		int in=-1;
		for(int i=0;i<componentes.size();i++){
			if(componentes.get(i) instanceof JeCommandInp){	
				com=(JeCommandInp)componentes.get(i);
				if(com.getCommand().equals(command)){
					if(++in==n)
						return com;
				}
			}
		}
		// When fewer than n+1 matches exist this returns the last command of any type that was
		// visited, not null, so callers cannot tell a miss from a hit.
		return com;
	}	
	

	/**
	 * Salva los componentes un archivo de entrada
	 * @param arch El nombre del archivo a salvar
	 * @throws IOException
	 */
	public void salvar(String arch) throws IOException {
		JeArchivoTxt archivo = new JeArchivoTxt(arch);
		for (int i = 0; i < componentes.size(); i++)
			componentes.get(i).escribir(archivo);
		
		archivo.salvarTxt();

	}

	//Funciones estáticas
	/**
	 * Programa de prueba de la clase
	 * @param args Nombre de los archivos
	 */
	@SuppressWarnings("static-access")
	public static void main(String[] args) {
		
		try{
			String nombre = "INP/torre sevillana forjados adiabaticos uso oficinas.inp";
			String copia = "INP/copia de torre sevillana forjados adiabaticos uso oficinas.inp";
			JeArchivoInp archivo = new JeArchivoInp();
			archivo.cargar(nombre);
			archivo.salvar(copia);
			
		} catch( Exception E ){
			E.printStackTrace();
		}
	}

}
